/*
 * Holds one immutable protobuf message made of two int32 values, two repeated sub-message lists,
 * two optional sub-messages and a string-to-string map, and converts it to and from the wire
 * format. Bytes come in through PARSER, whose parsing constructor reads tags until the input ends.
 * Bytes go out through writeTo, and getSerializedSize sizes them and caches the result. Changes go
 * through the nested Builder, whose buildPartial hands its lists and map to the new message and
 * marks them read-only, so the builder copies them before its next edit. Unknown fields are
 * neither kept by the message nor accepted by the builder.
 */
package com.velrono.android.module.superfan.model.bean.pb;

import com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO;
import com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder;
import com.velrono.android.basicarc.model.bean.pb.TimeBFVO;
import com.velrono.android.basicarc.model.bean.pb.TimeBFVOOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Protobuf type {@code com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO}
 */
public  final class LimitedAreaAdBFVO extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO)
        LimitedAreaAdBFVOOrBuilder {
private static final long serialVersionUID = 0L;
    // Use LimitedAreaAdBFVO.newBuilder() to construct.
    private LimitedAreaAdBFVO(GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial, which assigns each field of the new instance right
        // after this call returns.
        super(builder);
    }
    /**
     * Sets every field to its empty value: zero ints and the shared empty lists. Both sub-messages
     * and the map stay null, and the accessors turn those into default instances and an empty map.
     * Serves both DEFAULT_INSTANCE and the start of parsing.
     */
    private LimitedAreaAdBFVO() {
        selectedGroupId_ = 0;
        limitedGroups_ = Collections.emptyList();
        advertisements_ = Collections.emptyList();
        tplStyle_ = 0;
    }

    /**
     * Always returns the empty set, so anything the parser skipped is gone and writeTo emits only
     * the known fields.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Parses one message from the stream by reading tags until the end marker 0. A tag is the
     * field number shifted left three bits plus the wire type. Field 2 with the length-delimited
     * type 2 gives (2 << 3) | 2 = 18, and field 7 as a varint gives (7 << 3) | 0 = 56. Any other
     * tag is skipped. Errors carry the partly filled message so callers can recover what was read.
     */
    private LimitedAreaAdBFVO(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Calling this() first makes every field start at its default, so fields absent from the
        // input keep those defaults.
        this();
        // Local flags record which collections this parse has already replaced with a fresh
        // mutable container: bit 0x2 for limitedGroups, 0x4 for advertisements and 0x20 for
        // areaText. Each container is thus created once, on its first element, and sealed in the
        // finally block.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means readTag found no more input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // skipField returns false for an end-group tag, which also ends this message;
                    // otherwise the field's bytes are dropped without being stored.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1 as a varint; if the field appears twice, the later value wins.
                    case 8: {

                        selectedGroupId_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        // The first element replaces the shared empty list with a private
                        // ArrayList, and later elements append to it in input order.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            limitedGroups_ = new ArrayList<LimitedAreaBFVO>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        limitedGroups_.add(
                                input.readMessage(LimitedAreaBFVO.parser(), extensionRegistry));
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            advertisements_ = new ArrayList<AdvertisementBFVO>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        advertisements_.add(
                                input.readMessage(AdvertisementBFVO.parser(), extensionRegistry));
                        break;
                    }
                    case 34: {
                        // When field 4 occurs more than once, the new occurrence is merged into
                        // the earlier one rather than replacing it. The earlier value becomes a
                        // builder, the new value is read, and the two are combined with
                        // buildPartial.
                        com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder subBuilder = null;
                        if (productStyle_ != null) {
                            subBuilder = productStyle_.toBuilder();
                        }
                        productStyle_ = input.readMessage(com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(productStyle_);
                            productStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 42: {
                        // Same merge-on-repeat handling as productStyle, here for field 5.
                        TimeBFVO.Builder subBuilder = null;
                        if (tNodeTime_ != null) {
                            subBuilder = tNodeTime_.toBuilder();
                        }
                        tNodeTime_ = input.readMessage(TimeBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(tNodeTime_);
                            tNodeTime_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 50: {
                        // The map is created only when its first entry arrives, so a message
                        // without field 6 keeps areaText_ null and reads it as an empty map.
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            areaText_ = MapField.newMapField(
                                    AreaTextDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000020;
                        }
                        // Each map entry travels as a small nested message holding a key and a
                        // value, read with the entry's own parser; a repeated key overwrites the
                        // earlier value.
                        com.google.protobuf.MapEntry<String, String>
                                areaText__ = input.readMessage(
                                AreaTextDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        areaText_.getMutableMap().put(
                                areaText__.getKey(), areaText__.getValue());
                        break;
                    }
                    case 56: {

                        tplStyle_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far, so Builder.mergeFrom can still merge the partial
            // result before rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see one exception type, which also carries
            // the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message never exposes a mutable
            // list; lists not touched here are still the immutable empty list.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                limitedGroups_ = Collections.unmodifiableList(limitedGroups_);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                advertisements_ = Collections.unmodifiableList(advertisements_);
            }
            makeExtensionsImmutable();
        }
    }
    /**
     * Descriptor held by LimitedProducts4Msg, used by reflection-based code such as the field
     * accessor table.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return LimitedProducts4Msg.internal_static_com_velrono_protobuf_sf_vo_LimitedAreaAdBFVO_descriptor;
    }

    /**
     * Lets reflection reach the map field by number. Number 6 is the only map field, and any other
     * number is reported with a RuntimeException.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 6:
                return internalGetAreaText();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }
    /**
     * Binds the reflection accessors to this class and its Builder on first use; later calls get
     * the same table back.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return LimitedProducts4Msg.internal_static_com_velrono_protobuf_sf_vo_LimitedAreaAdBFVO_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LimitedAreaAdBFVO.class, Builder.class);
    }

    private int bitField0_;
    /**
     * Each field-number constant matches the number writeTo uses for that field and is also mixed
     * into hashCode.
     */
    public static final int SELECTEDGROUPID_FIELD_NUMBER = 1;
    private int selectedGroupId_;
    /**
     * <code>optional int32 selectedGroupId = 1;</code>
     */
    public int getSelectedGroupId() {
        // Returns 0 both when the value was 0 and when field 1 was absent, because writeTo omits
        // zero values.
        return selectedGroupId_;
    }

    public static final int LIMITEDGROUPS_FIELD_NUMBER = 2;
    private List<LimitedAreaBFVO> limitedGroups_;
    /**
     * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
     */
    public List<LimitedAreaBFVO> getLimitedGroupsList() {
        // Returns the list itself. It is unmodifiable after parsing or building, so callers cannot
        // change the message through it.
        return limitedGroups_;
    }
    /**
     * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
     */
    public List<? extends LimitedAreaBFVOOrBuilder>
    getLimitedGroupsOrBuilderList() {
        // Returns the same list as getLimitedGroupsList, seen through the read-only interface
        // type.
        return limitedGroups_;
    }
    /**
     * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
     */
    public int getLimitedGroupsCount() {
        return limitedGroups_.size();
    }
    /**
     * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
     */
    public LimitedAreaBFVO getLimitedGroups(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus one.
        return limitedGroups_.get(index);
    }
    /**
     * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
     */
    public LimitedAreaBFVOOrBuilder getLimitedGroupsOrBuilder(
            int index) {
        return limitedGroups_.get(index);
    }

    public static final int ADVERTISEMENTS_FIELD_NUMBER = 3;
    private List<AdvertisementBFVO> advertisements_;
    /**
     * <code>repeated AdvertisementBFVO advertisements = 3;</code>
     */
    public List<AdvertisementBFVO> getAdvertisementsList() {
        return advertisements_;
    }
    /**
     * <code>repeated AdvertisementBFVO advertisements = 3;</code>
     */
    public List<? extends AdvertisementBFVOOrBuilder>
    getAdvertisementsOrBuilderList() {
        return advertisements_;
    }
    /**
     * <code>repeated AdvertisementBFVO advertisements = 3;</code>
     */
    public int getAdvertisementsCount() {
        return advertisements_.size();
    }
    /**
     * <code>repeated AdvertisementBFVO advertisements = 3;</code>
     */
    public AdvertisementBFVO getAdvertisements(int index) {
        return advertisements_.get(index);
    }
    /**
     * <code>repeated AdvertisementBFVO advertisements = 3;</code>
     */
    public AdvertisementBFVOOrBuilder getAdvertisementsOrBuilder(
            int index) {
        return advertisements_.get(index);
    }

    public static final int PRODUCTSTYLE_FIELD_NUMBER = 4;
    /**
     * Null means field 4 is absent; the getters then return the default instance instead of null.
     */
    private com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO productStyle_;
    /**
     * <code>optional ProductStyleBFVO productStyle = 4;</code>
     */
    public boolean hasProductStyle() {
        // Presence is tracked by the reference alone, so an explicitly set default instance still
        // counts as present and is written.
        return productStyle_ != null;
    }
    /**
     * <code>optional ProductStyleBFVO productStyle = 4;</code>
     */
    public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO getProductStyle() {
        return productStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.getDefaultInstance() : productStyle_;
    }
    /**
     * <code>optional ProductStyleBFVO productStyle = 4;</code>
     */
    public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
        // Returns the message itself, since a built message serves as its own read-only view.
        return getProductStyle();
    }

    public static final int TNODETIME_FIELD_NUMBER = 5;
    private TimeBFVO tNodeTime_;
    /**
     * <code>optional TimeBFVO tNodeTime = 5;</code>
     */
    public boolean hasTNodeTime() {
        return tNodeTime_ != null;
    }
    /**
     * <code>optional TimeBFVO tNodeTime = 5;</code>
     */
    public TimeBFVO getTNodeTime() {
        return tNodeTime_ == null ? TimeBFVO.getDefaultInstance() : tNodeTime_;
    }
    /**
     * <code>optional TimeBFVO tNodeTime = 5;</code>
     */
    public TimeBFVOOrBuilder getTNodeTimeOrBuilder() {
        return getTNodeTime();
    }

    public static final int AREATEXT_FIELD_NUMBER = 6;
    /**
     * The holder class builds the default map entry, which needs the descriptor from
     * LimitedProducts4Msg, on first use of the map rather than when this class loads. Its entry
     * type fixes both the key and the value to protobuf strings.
     */
    private static final class AreaTextDefaultEntryHolder {
        static final com.google.protobuf.MapEntry<
                String, String> defaultEntry =
                com.google.protobuf.MapEntry
                        .<String, String>newDefaultInstance(
                                LimitedProducts4Msg.internal_static_com_velrono_protobuf_sf_vo_LimitedAreaAdBFVO_AreaTextEntry_descriptor,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }
    /**
     * Stays null until a parsed message sees field 6 or buildPartial assigns it.
     */
    private MapField<
            String, String> areaText_;
    private MapField<String, String>
    internalGetAreaText() {
        // A null field reads as a shared empty map field, so callers never see null.
        if (areaText_ == null) {
            return MapField.emptyMapField(
                    AreaTextDefaultEntryHolder.defaultEntry);
        }
        return areaText_;
    }

    public int getAreaTextCount() {
        return internalGetAreaText().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; areaText = 6;</code>
     */

    public boolean containsAreaText(
            String key) {
        // Null keys are rejected up front, so the lookup never reaches the map with null.
        if (key == null) { throw new NullPointerException(); }
        return internalGetAreaText().getMap().containsKey(key);
    }
    /**
     * Use {@link #getAreaTextMap()} instead.
     */
    @Deprecated
    public Map<String, String> getAreaText() {
        return getAreaTextMap();
    }
    /**
     * <code>map&lt;string, string&gt; areaText = 6;</code>
     */

    public Map<String, String> getAreaTextMap() {
        return internalGetAreaText().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; areaText = 6;</code>
     */

    public String getAreaTextOrDefault(
            String key,
            String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
                internalGetAreaText().getMap();
        // Uses containsKey rather than a null check on get, so the default is returned only when
        // the key is absent.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; areaText = 6;</code>
     */

    public String getAreaTextOrThrow(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map =
                internalGetAreaText().getMap();
        // A missing key is signalled by IllegalArgumentException, not by a null result.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int TPLSTYLE_FIELD_NUMBER = 7;
    private int tplStyle_;
    /**
     * <code>optional int32 tplStyle = 7;</code>
     */
    public int getTplStyle() {
        return tplStyle_;
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field of this message is required, so the first call stores 1 and every later call
        // returns true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in ascending number order, leaving out zero ints and absent sub-messages.
     * Take selectedGroupId 5, no list elements, no sub-messages, an empty map and tplStyle 0. The
     * output is then just tag 8 followed by the varint 5, two bytes in all.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (selectedGroupId_ != 0) {
            output.writeInt32(1, selectedGroupId_);
        }
        // Each element is written under the same tag 18, one after another, and the parser reads
        // them back in the same order.
        for (int i = 0; i < limitedGroups_.size(); i++) {
            output.writeMessage(2, limitedGroups_.get(i));
        }
        for (int i = 0; i < advertisements_.size(); i++) {
            output.writeMessage(3, advertisements_.get(i));
        }
        if (productStyle_ != null) {
            output.writeMessage(4, getProductStyle());
        }
        if (tNodeTime_ != null) {
            output.writeMessage(5, getTNodeTime());
        }
        // Each map entry goes out as its own nested message under field 6, and an empty map writes
        // nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetAreaText(),
                        AreaTextDefaultEntryHolder.defaultEntry,
                        6);
        if (tplStyle_ != 0) {
            output.writeInt32(7, tplStyle_);
        }
    }

    /**
     * Follows the same field rules as writeTo, so the count matches the bytes it writes. The
     * result is cached in memoizedSize, where -1 means not yet computed.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (selectedGroupId_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, selectedGroupId_);
        }
        for (int i = 0; i < limitedGroups_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, limitedGroups_.get(i));
        }
        for (int i = 0; i < advertisements_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, advertisements_.get(i));
        }
        if (productStyle_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getProductStyle());
        }
        if (tNodeTime_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getTNodeTime());
        }
        // Map entries are sized by building a temporary entry message for each key, because every
        // entry carries its own tag and length prefix.
        for (Map.Entry<String, String> entry
                : internalGetAreaText().getMap().entrySet()) {
            com.google.protobuf.MapEntry<String, String>
                    areaText__ = AreaTextDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(6, areaText__);
        }
        if (tplStyle_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, tplStyle_);
        }
        // The result is cached because the message's fields do not change after construction, so
        // later calls return at the check above.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field; an object of another type falls back to super.equals instead of
     * returning false outright.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LimitedAreaAdBFVO)) {
            return super.equals(obj);
        }
        LimitedAreaAdBFVO other = (LimitedAreaAdBFVO) obj;

        boolean result = true;
        result = result && (getSelectedGroupId()
                == other.getSelectedGroupId());
        result = result && getLimitedGroupsList()
                .equals(other.getLimitedGroupsList());
        result = result && getAdvertisementsList()
                .equals(other.getAdvertisementsList());
        // Presence is compared first because an absent sub-message reads as the default instance.
        // Without this check, an absent productStyle would equal an explicitly set default one.
        result = result && (hasProductStyle() == other.hasProductStyle());
        if (hasProductStyle()) {
            result = result && getProductStyle()
                    .equals(other.getProductStyle());
        }
        result = result && (hasTNodeTime() == other.hasTNodeTime());
        if (hasTNodeTime()) {
            result = result && getTNodeTime()
                    .equals(other.getTNodeTime());
        }
        // Map fields are compared by their entries.
        result = result && internalGetAreaText().equals(
                other.internalGetAreaText());
        result = result && (getTplStyle()
                == other.getTplStyle());
        return result;
    }

    /**
     * Caches the hash in memoizedHashCode, where 0 means not yet computed. Starting from 41, each
     * included part first mixes in its field number with a factor of 37 and then its value with a
     * factor of 53.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        // Worked case: with selectedGroupId 0 this step still runs, giving (37 * hash) + 1 and
        // then (53 * that) + 0.
        hash = (37 * hash) + SELECTEDGROUPID_FIELD_NUMBER;
        hash = (53 * hash) + getSelectedGroupId();
        // Empty lists, absent sub-messages and an empty map add nothing, while both int fields are
        // always mixed in, even when zero. Messages that are equal under equals therefore get the
        // same hash.
        if (getLimitedGroupsCount() > 0) {
            hash = (37 * hash) + LIMITEDGROUPS_FIELD_NUMBER;
            hash = (53 * hash) + getLimitedGroupsList().hashCode();
        }
        if (getAdvertisementsCount() > 0) {
            hash = (37 * hash) + ADVERTISEMENTS_FIELD_NUMBER;
            hash = (53 * hash) + getAdvertisementsList().hashCode();
        }
        if (hasProductStyle()) {
            hash = (37 * hash) + PRODUCTSTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getProductStyle().hashCode();
        }
        if (hasTNodeTime()) {
            hash = (37 * hash) + TNODETIME_FIELD_NUMBER;
            hash = (53 * hash) + getTNodeTime().hashCode();
        }
        if (!internalGetAreaText().getMap().isEmpty()) {
            hash = (37 * hash) + AREATEXT_FIELD_NUMBER;
            hash = (53 * hash) + internalGetAreaText().hashCode();
        }
        hash = (37 * hash) + TPLSTYLE_FIELD_NUMBER;
        hash = (53 * hash) + getTplStyle();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom variant delegates to PARSER, whose parseFrom rejects messages that fail
     * isInitialized; for this type that check always passes.
     */
    public static LimitedAreaAdBFVO parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static LimitedAreaAdBFVO parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LimitedAreaAdBFVO parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static LimitedAreaAdBFVO parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream variants let an IOException from the stream pass through unwrapped. The byte
     * variants throw only InvalidProtocolBufferException.
     */
    public static LimitedAreaAdBFVO parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static LimitedAreaAdBFVO parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream in the format written by writeDelimitedTo.
     */
    public static LimitedAreaAdBFVO parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static LimitedAreaAdBFVO parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LimitedAreaAdBFVO parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static LimitedAreaAdBFVO parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * The default instance yields a fresh empty builder through toBuilder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LimitedAreaAdBFVO prototype) {
        // Starts from an empty builder and merges the prototype into it, so the builder begins
        // with the prototype's set fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance skips mergeFrom because it has nothing to copy. Any other message is
     * merged into a fresh builder, which shares its lists and map until the builder first changes
     * them.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message sits inside a parent builder, so edits to this child notify the
        // parent through BuilderParent.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO)
            LimitedAreaAdBFVOOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return LimitedProducts4Msg.internal_static_com_velrono_protobuf_sf_vo_LimitedAreaAdBFVO_descriptor;
        }

        /**
         * Read-only map access for reflection; internalGetMutableMapField below returns a map the
         * caller may change.
         */
        @SuppressWarnings({"rawtypes"})
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 6:
                    return internalGetAreaText();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        /**
         * Goes through internalGetMutableAreaText, so the map is copied first if it is shared with
         * a built message.
         */
        @SuppressWarnings({"rawtypes"})
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 6:
                    return internalGetMutableAreaText();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LimitedProducts4Msg.internal_static_com_velrono_protobuf_sf_vo_LimitedAreaAdBFVO_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LimitedAreaAdBFVO.class, Builder.class);
        }

        // Construct using com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // When the superclass flag alwaysUseFieldBuilders is set, both lists move into field
            // builders right away instead of on the first request for a nested builder.
            if (LimitedAreaAdBFVO.alwaysUseFieldBuilders) {
                getLimitedGroupsFieldBuilder();
                getAdvertisementsFieldBuilder();
            }
        }
        /**
         * Resets each field to the state of a new builder. A list already held by a field builder
         * is cleared inside it and that builder stays. Sub-message builders are dropped. The map
         * is cleared through the mutable path, so a map shared with a built message is copied, not
         * emptied in place.
         */
        @Override
        public Builder clear() {
            super.clear();
            selectedGroupId_ = 0;

            if (limitedGroupsBuilder_ == null) {
                limitedGroups_ = Collections.emptyList();
                // Clearing bit 0x2 marks the new empty list as not owned, so the next edit copies
                // it into an ArrayList.
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                limitedGroupsBuilder_.clear();
            }
            if (advertisementsBuilder_ == null) {
                advertisements_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                advertisementsBuilder_.clear();
            }
            if (productStyleBuilder_ == null) {
                productStyle_ = null;
            } else {
                productStyle_ = null;
                productStyleBuilder_ = null;
            }
            if (tNodeTimeBuilder_ == null) {
                tNodeTime_ = null;
            } else {
                tNodeTime_ = null;
                tNodeTimeBuilder_ = null;
            }
            internalGetMutableAreaText().clear();
            tplStyle_ = 0;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return LimitedProducts4Msg.internal_static_com_velrono_protobuf_sf_vo_LimitedAreaAdBFVO_descriptor;
        }

        @Override
        public LimitedAreaAdBFVO getDefaultInstanceForType() {
            return LimitedAreaAdBFVO.getDefaultInstance();
        }

        /**
         * Throws when isInitialized is false. With no required fields that never happens, so build
         * returns the same kind of result as buildPartial.
         */
        @Override
        public LimitedAreaAdBFVO build() {
            LimitedAreaAdBFVO result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Moves the builder's data into a new message without copying. A list the builder owns is
         * wrapped read-only and its owned bit cleared, so both sides share it and the builder
         * copies it before its next change. Values held in field builders are built instead.
         * Calling this again without edits yields another message sharing the same lists.
         */
        @Override
        public LimitedAreaAdBFVO buildPartial() {
            LimitedAreaAdBFVO result = new LimitedAreaAdBFVO(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            result.selectedGroupId_ = selectedGroupId_;
            if (limitedGroupsBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    limitedGroups_ = Collections.unmodifiableList(limitedGroups_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.limitedGroups_ = limitedGroups_;
            } else {
                result.limitedGroups_ = limitedGroupsBuilder_.build();
            }
            if (advertisementsBuilder_ == null) {
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    advertisements_ = Collections.unmodifiableList(advertisements_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.advertisements_ = advertisements_;
            } else {
                result.advertisements_ = advertisementsBuilder_.build();
            }
            if (productStyleBuilder_ == null) {
                result.productStyle_ = productStyle_;
            } else {
                result.productStyle_ = productStyleBuilder_.build();
            }
            if (tNodeTimeBuilder_ == null) {
                result.tNodeTime_ = tNodeTime_;
            } else {
                result.tNodeTime_ = tNodeTimeBuilder_.build();
            }
            // The map is shared as well. makeImmutable stops both sides from changing it, and
            // internalGetMutableAreaText copies it before the builder edits it again.
            result.areaText_ = internalGetAreaText();
            result.areaText_.makeImmutable();
            result.tplStyle_ = tplStyle_;
            result.bitField0_ = to_bitField0_;
            // Marks this builder clean; the next onChanged will notify a parent builder, if there
            // is one.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        /**
         * A message of this exact type takes the field-aware merge below; any other message goes
         * through the descriptor-based merge of the superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof LimitedAreaAdBFVO) {
                return mergeFrom((LimitedAreaAdBFVO) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges by protobuf rules: nonzero ints overwrite, lists append, sub-messages merge
         * recursively and map entries overwrite by key. Zero ints count as unset, so merging a
         * message with tplStyle 0 into a builder with tplStyle 3 leaves 3.
         */
        public Builder mergeFrom(LimitedAreaAdBFVO other) {
            // Nothing in the default instance is set, so merging it changes nothing.
            if (other == LimitedAreaAdBFVO.getDefaultInstance()) return this;
            if (other.getSelectedGroupId() != 0) {
                setSelectedGroupId(other.getSelectedGroupId());
            }
            if (limitedGroupsBuilder_ == null) {
                if (!other.limitedGroups_.isEmpty()) {
                    // If this builder's list is empty, it adopts the other message's read-only
                    // list without copying and clears bit 0x2, so a later edit copies that list
                    // first.
                    if (limitedGroups_.isEmpty()) {
                        limitedGroups_ = other.limitedGroups_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureLimitedGroupsIsMutable();
                        limitedGroups_.addAll(other.limitedGroups_);
                    }
                    onChanged();
                }
            } else {
                if (!other.limitedGroups_.isEmpty()) {
                    // A field builder holding nothing is dropped so the other list can be adopted
                    // as it is. A new field builder is made again only when the superclass flag
                    // asks for one.
                    if (limitedGroupsBuilder_.isEmpty()) {
                        limitedGroupsBuilder_.dispose();
                        limitedGroupsBuilder_ = null;
                        limitedGroups_ = other.limitedGroups_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        limitedGroupsBuilder_ =
                                LimitedAreaAdBFVO.alwaysUseFieldBuilders ?
                                        getLimitedGroupsFieldBuilder() : null;
                    } else {
                        limitedGroupsBuilder_.addAllMessages(other.limitedGroups_);
                    }
                }
            }
            if (advertisementsBuilder_ == null) {
                if (!other.advertisements_.isEmpty()) {
                    if (advertisements_.isEmpty()) {
                        advertisements_ = other.advertisements_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureAdvertisementsIsMutable();
                        advertisements_.addAll(other.advertisements_);
                    }
                    onChanged();
                }
            } else {
                if (!other.advertisements_.isEmpty()) {
                    if (advertisementsBuilder_.isEmpty()) {
                        advertisementsBuilder_.dispose();
                        advertisementsBuilder_ = null;
                        advertisements_ = other.advertisements_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        advertisementsBuilder_ =
                                LimitedAreaAdBFVO.alwaysUseFieldBuilders ?
                                        getAdvertisementsFieldBuilder() : null;
                    } else {
                        advertisementsBuilder_.addAllMessages(other.advertisements_);
                    }
                }
            }
            // Only present sub-messages are merged, so an absent one never replaces a value here.
            if (other.hasProductStyle()) {
                mergeProductStyle(other.getProductStyle());
            }
            if (other.hasTNodeTime()) {
                mergeTNodeTime(other.getTNodeTime());
            }
            // Entries from the other map overwrite entries with the same key and keep the rest;
            // this step runs even when the other map is empty.
            internalGetMutableAreaText().mergeFrom(
                    other.internalGetAreaText());
            if (other.getTplStyle() != 0) {
                setTplStyle(other.getTplStyle());
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and then merges it into this builder. If parsing
         * fails, the fields read before the failure are still merged in the finally block. The
         * original exception is then rethrown, unwrapped to an IOException when one caused it.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            LimitedAreaAdBFVO parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LimitedAreaAdBFVO) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Ownership bits: 0x2 set means limitedGroups_ is this builder's private ArrayList, and
         * 0x4 means the same for advertisements_. A cleared bit means the list may be shared with
         * a built message or be the immutable empty list, so it must be copied before any change.
         */
        private int bitField0_;

        private int selectedGroupId_ ;
        /**
         * <code>optional int32 selectedGroupId = 1;</code>
         */
        public int getSelectedGroupId() {
            return selectedGroupId_;
        }
        /**
         * <code>optional int32 selectedGroupId = 1;</code>
         */
        public Builder setSelectedGroupId(int value) {

            // Any int is accepted; 0 means unset and will not be written.
            selectedGroupId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 selectedGroupId = 1;</code>
         */
        public Builder clearSelectedGroupId() {

            selectedGroupId_ = 0;
            onChanged();
            return this;
        }

        /**
         * Used while no field builder exists. Once getLimitedGroupsFieldBuilder runs, this becomes
         * null and limitedGroupsBuilder_ holds the elements instead. Each accessor below checks
         * which of the two modes is active.
         */
        private List<LimitedAreaBFVO> limitedGroups_ =
                Collections.emptyList();
        /**
         * Copy-on-write: the first change after sharing copies the list into a new ArrayList, so a
         * message built earlier keeps its elements.
         */
        private void ensureLimitedGroupsIsMutable() {
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                limitedGroups_ = new ArrayList<LimitedAreaBFVO>(limitedGroups_);
                bitField0_ |= 0x00000002;
            }
        }

        private RepeatedFieldBuilderV3<
                LimitedAreaBFVO, LimitedAreaBFVO.Builder, LimitedAreaBFVOOrBuilder> limitedGroupsBuilder_;

        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public List<LimitedAreaBFVO> getLimitedGroupsList() {
            // Plain mode returns a read-only view, so callers must use the add, set and remove
            // methods to change the list.
            if (limitedGroupsBuilder_ == null) {
                return Collections.unmodifiableList(limitedGroups_);
            } else {
                return limitedGroupsBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public int getLimitedGroupsCount() {
            if (limitedGroupsBuilder_ == null) {
                return limitedGroups_.size();
            } else {
                return limitedGroupsBuilder_.getCount();
            }
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public LimitedAreaBFVO getLimitedGroups(int index) {
            if (limitedGroupsBuilder_ == null) {
                return limitedGroups_.get(index);
            } else {
                return limitedGroupsBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder setLimitedGroups(
                int index, LimitedAreaBFVO value) {
            // Plain mode rejects null elements here; in field-builder mode the value goes straight
            // to RepeatedFieldBuilderV3.
            if (limitedGroupsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLimitedGroupsIsMutable();
                limitedGroups_.set(index, value);
                onChanged();
            } else {
                limitedGroupsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder setLimitedGroups(
                int index, LimitedAreaBFVO.Builder builderForValue) {
            // builderForValue is built once, now; later changes to that builder do not reach this
            // list.
            if (limitedGroupsBuilder_ == null) {
                ensureLimitedGroupsIsMutable();
                limitedGroups_.set(index, builderForValue.build());
                onChanged();
            } else {
                limitedGroupsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder addLimitedGroups(LimitedAreaBFVO value) {
            // Appends at the end and copies the list first if it is shared.
            if (limitedGroupsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLimitedGroupsIsMutable();
                limitedGroups_.add(value);
                onChanged();
            } else {
                limitedGroupsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder addLimitedGroups(
                int index, LimitedAreaBFVO value) {
            // Inserts before the element at index, shifting later ones right. In plain mode an
            // index equal to the count appends and a larger one throws IndexOutOfBoundsException.
            if (limitedGroupsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureLimitedGroupsIsMutable();
                limitedGroups_.add(index, value);
                onChanged();
            } else {
                limitedGroupsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder addLimitedGroups(
                LimitedAreaBFVO.Builder builderForValue) {
            if (limitedGroupsBuilder_ == null) {
                ensureLimitedGroupsIsMutable();
                limitedGroups_.add(builderForValue.build());
                onChanged();
            } else {
                limitedGroupsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder addLimitedGroups(
                int index, LimitedAreaBFVO.Builder builderForValue) {
            if (limitedGroupsBuilder_ == null) {
                ensureLimitedGroupsIsMutable();
                limitedGroups_.add(index, builderForValue.build());
                onChanged();
            } else {
                limitedGroupsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder addAllLimitedGroups(
                Iterable<? extends LimitedAreaBFVO> values) {
            // Adds all values in iteration order to the owned list.
            if (limitedGroupsBuilder_ == null) {
                ensureLimitedGroupsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, limitedGroups_);
                onChanged();
            } else {
                limitedGroupsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder clearLimitedGroups() {
            // Plain mode swaps in the shared empty list and clears the owned bit; an existing
            // field builder instead stays in place and is emptied.
            if (limitedGroupsBuilder_ == null) {
                limitedGroups_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                limitedGroupsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public Builder removeLimitedGroups(int index) {
            // Removes the element and shifts later ones left, copying the list first if it is
            // shared.
            if (limitedGroupsBuilder_ == null) {
                ensureLimitedGroupsIsMutable();
                limitedGroups_.remove(index);
                onChanged();
            } else {
                limitedGroupsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public LimitedAreaBFVO.Builder getLimitedGroupsBuilder(
                int index) {
            // Asking for a nested builder switches the field into field-builder mode. clear and
            // clearLimitedGroups keep that mode, and only mergeFrom may leave it when the field
            // builder is empty.
            return getLimitedGroupsFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public LimitedAreaBFVOOrBuilder getLimitedGroupsOrBuilder(
                int index) {
            if (limitedGroupsBuilder_ == null) {
                return limitedGroups_.get(index);  } else {
                return limitedGroupsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public List<? extends LimitedAreaBFVOOrBuilder>
        getLimitedGroupsOrBuilderList() {
            if (limitedGroupsBuilder_ != null) {
                return limitedGroupsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(limitedGroups_);
            }
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public LimitedAreaBFVO.Builder addLimitedGroupsBuilder() {
            // Appends a new element that starts from the default instance and returns its builder,
            // so edits made through it show up in the list built later.
            return getLimitedGroupsFieldBuilder().addBuilder(
                    LimitedAreaBFVO.getDefaultInstance());
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public LimitedAreaBFVO.Builder addLimitedGroupsBuilder(
                int index) {
            return getLimitedGroupsFieldBuilder().addBuilder(
                    index, LimitedAreaBFVO.getDefaultInstance());
        }
        /**
         * <code>repeated LimitedAreaBFVO limitedGroups = 2;</code>
         */
        public List<LimitedAreaBFVO.Builder>
        getLimitedGroupsBuilderList() {
            return getLimitedGroupsFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                LimitedAreaBFVO, LimitedAreaBFVO.Builder, LimitedAreaBFVOOrBuilder>
        getLimitedGroupsFieldBuilder() {
            // Creates the field builder once, handing it the current list together with whether
            // this builder owns that list. It then nulls limitedGroups_ so the elements live in
            // one place only.
            if (limitedGroupsBuilder_ == null) {
                limitedGroupsBuilder_ = new RepeatedFieldBuilderV3<
                        LimitedAreaBFVO, LimitedAreaBFVO.Builder, LimitedAreaBFVOOrBuilder>(
                        limitedGroups_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                limitedGroups_ = null;
            }
            return limitedGroupsBuilder_;
        }

        private List<AdvertisementBFVO> advertisements_ =
                Collections.emptyList();
        /**
         * Same copy-on-write rule as ensureLimitedGroupsIsMutable, using bit 0x4.
         */
        private void ensureAdvertisementsIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                advertisements_ = new ArrayList<AdvertisementBFVO>(advertisements_);
                bitField0_ |= 0x00000004;
            }
        }

        private RepeatedFieldBuilderV3<
                AdvertisementBFVO, AdvertisementBFVO.Builder, AdvertisementBFVOOrBuilder> advertisementsBuilder_;

        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public List<AdvertisementBFVO> getAdvertisementsList() {
            // Like the limitedGroups accessors, each advertisements method checks whether
            // advertisementsBuilder_ exists and then uses either the plain list or the field
            // builder.
            if (advertisementsBuilder_ == null) {
                return Collections.unmodifiableList(advertisements_);
            } else {
                return advertisementsBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public int getAdvertisementsCount() {
            if (advertisementsBuilder_ == null) {
                return advertisements_.size();
            } else {
                return advertisementsBuilder_.getCount();
            }
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public AdvertisementBFVO getAdvertisements(int index) {
            if (advertisementsBuilder_ == null) {
                return advertisements_.get(index);
            } else {
                return advertisementsBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder setAdvertisements(
                int index, AdvertisementBFVO value) {
            if (advertisementsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAdvertisementsIsMutable();
                advertisements_.set(index, value);
                onChanged();
            } else {
                advertisementsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder setAdvertisements(
                int index, AdvertisementBFVO.Builder builderForValue) {
            if (advertisementsBuilder_ == null) {
                ensureAdvertisementsIsMutable();
                advertisements_.set(index, builderForValue.build());
                onChanged();
            } else {
                advertisementsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder addAdvertisements(AdvertisementBFVO value) {
            if (advertisementsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAdvertisementsIsMutable();
                advertisements_.add(value);
                onChanged();
            } else {
                advertisementsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder addAdvertisements(
                int index, AdvertisementBFVO value) {
            if (advertisementsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAdvertisementsIsMutable();
                advertisements_.add(index, value);
                onChanged();
            } else {
                advertisementsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder addAdvertisements(
                AdvertisementBFVO.Builder builderForValue) {
            if (advertisementsBuilder_ == null) {
                ensureAdvertisementsIsMutable();
                advertisements_.add(builderForValue.build());
                onChanged();
            } else {
                advertisementsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder addAdvertisements(
                int index, AdvertisementBFVO.Builder builderForValue) {
            if (advertisementsBuilder_ == null) {
                ensureAdvertisementsIsMutable();
                advertisements_.add(index, builderForValue.build());
                onChanged();
            } else {
                advertisementsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder addAllAdvertisements(
                Iterable<? extends AdvertisementBFVO> values) {
            if (advertisementsBuilder_ == null) {
                ensureAdvertisementsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, advertisements_);
                onChanged();
            } else {
                advertisementsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder clearAdvertisements() {
            // Same reset rule as clearLimitedGroups, using bit 0x4.
            if (advertisementsBuilder_ == null) {
                advertisements_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                advertisementsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public Builder removeAdvertisements(int index) {
            if (advertisementsBuilder_ == null) {
                ensureAdvertisementsIsMutable();
                advertisements_.remove(index);
                onChanged();
            } else {
                advertisementsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public AdvertisementBFVO.Builder getAdvertisementsBuilder(
                int index) {
            // Switches advertisements into field-builder mode on first use.
            return getAdvertisementsFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public AdvertisementBFVOOrBuilder getAdvertisementsOrBuilder(
                int index) {
            if (advertisementsBuilder_ == null) {
                return advertisements_.get(index);  } else {
                return advertisementsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public List<? extends AdvertisementBFVOOrBuilder>
        getAdvertisementsOrBuilderList() {
            if (advertisementsBuilder_ != null) {
                return advertisementsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(advertisements_);
            }
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public AdvertisementBFVO.Builder addAdvertisementsBuilder() {
            return getAdvertisementsFieldBuilder().addBuilder(
                    AdvertisementBFVO.getDefaultInstance());
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public AdvertisementBFVO.Builder addAdvertisementsBuilder(
                int index) {
            return getAdvertisementsFieldBuilder().addBuilder(
                    index, AdvertisementBFVO.getDefaultInstance());
        }
        /**
         * <code>repeated AdvertisementBFVO advertisements = 3;</code>
         */
        public List<AdvertisementBFVO.Builder>
        getAdvertisementsBuilderList() {
            return getAdvertisementsFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                AdvertisementBFVO, AdvertisementBFVO.Builder, AdvertisementBFVOOrBuilder>
        getAdvertisementsFieldBuilder() {
            // Hands over the list and its owned bit 0x4, then nulls advertisements_ so later reads
            // go through the field builder.
            if (advertisementsBuilder_ == null) {
                advertisementsBuilder_ = new RepeatedFieldBuilderV3<
                        AdvertisementBFVO, AdvertisementBFVO.Builder, AdvertisementBFVOOrBuilder>(
                        advertisements_,
                        ((bitField0_ & 0x00000004) == 0x00000004),
                        getParentForChildren(),
                        isClean());
                advertisements_ = null;
            }
            return advertisementsBuilder_;
        }

        /**
         * Null while the field is absent and also while a field builder is active; hasProductStyle
         * checks both references.
         */
        private com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO productStyle_ = null;
        private SingleFieldBuilderV3<
                com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder> productStyleBuilder_;
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public boolean hasProductStyle() {
            // Becomes true once a field builder exists, even if nothing was set, so calling
            // getProductStyleBuilder alone makes the field present.
            return productStyleBuilder_ != null || productStyle_ != null;
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO getProductStyle() {
            if (productStyleBuilder_ == null) {
                return productStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.getDefaultInstance() : productStyle_;
            } else {
                return productStyleBuilder_.getMessage();
            }
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public Builder setProductStyle(com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO value) {
            // Replaces the whole sub-message; mergeProductStyle combines with the current value
            // instead.
            if (productStyleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                productStyle_ = value;
                onChanged();
            } else {
                productStyleBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public Builder setProductStyle(
                com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder builderForValue) {
            if (productStyleBuilder_ == null) {
                productStyle_ = builderForValue.build();
                onChanged();
            } else {
                productStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public Builder mergeProductStyle(com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO value) {
            // With no current value the argument is stored as it is. Otherwise the fields set in
            // value overwrite or extend the current ones, and the result is built with
            // buildPartial.
            if (productStyleBuilder_ == null) {
                if (productStyle_ != null) {
                    productStyle_ =
                            com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.newBuilder(productStyle_).mergeFrom(value).buildPartial();
                } else {
                    productStyle_ = value;
                }
                onChanged();
            } else {
                productStyleBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public Builder clearProductStyle() {
            // Returns the field to absent. An active field builder is dropped, so nested builders
            // handed out earlier no longer affect this message.
            if (productStyleBuilder_ == null) {
                productStyle_ = null;
                onChanged();
            } else {
                productStyle_ = null;
                productStyleBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder getProductStyleBuilder() {

            // Marks the builder changed before handing out the nested builder, because this method
            // does not see edits made through it.
            onChanged();
            return getProductStyleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
            if (productStyleBuilder_ != null) {
                return productStyleBuilder_.getMessageOrBuilder();
            } else {
                return productStyle_ == null ?
                        com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.getDefaultInstance() : productStyle_;
            }
        }
        /**
         * <code>optional ProductStyleBFVO productStyle = 4;</code>
         */
        private SingleFieldBuilderV3<
                com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder>
        getProductStyleFieldBuilder() {
            // Seeds the field builder with the current value, or with the default instance when
            // absent, then nulls productStyle_ so the value is kept in one place.
            if (productStyleBuilder_ == null) {
                productStyleBuilder_ = new SingleFieldBuilderV3<
                        com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder>(
                        getProductStyle(),
                        getParentForChildren(),
                        isClean());
                productStyle_ = null;
            }
            return productStyleBuilder_;
        }

        /**
         * Uses the same two-mode storage as productStyle: either this plain reference or
         * tNodeTimeBuilder_.
         */
        private TimeBFVO tNodeTime_ = null;
        private SingleFieldBuilderV3<
                TimeBFVO, TimeBFVO.Builder, TimeBFVOOrBuilder> tNodeTimeBuilder_;
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public boolean hasTNodeTime() {
            // Like hasProductStyle, this is true as soon as a field builder exists.
            return tNodeTimeBuilder_ != null || tNodeTime_ != null;
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public TimeBFVO getTNodeTime() {
            if (tNodeTimeBuilder_ == null) {
                return tNodeTime_ == null ? TimeBFVO.getDefaultInstance() : tNodeTime_;
            } else {
                return tNodeTimeBuilder_.getMessage();
            }
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public Builder setTNodeTime(TimeBFVO value) {
            if (tNodeTimeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tNodeTime_ = value;
                onChanged();
            } else {
                tNodeTimeBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public Builder setTNodeTime(
                TimeBFVO.Builder builderForValue) {
            if (tNodeTimeBuilder_ == null) {
                tNodeTime_ = builderForValue.build();
                onChanged();
            } else {
                tNodeTimeBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public Builder mergeTNodeTime(TimeBFVO value) {
            // Merges field by field into the current time value, or stores value directly when
            // none is set.
            if (tNodeTimeBuilder_ == null) {
                if (tNodeTime_ != null) {
                    tNodeTime_ =
                            TimeBFVO.newBuilder(tNodeTime_).mergeFrom(value).buildPartial();
                } else {
                    tNodeTime_ = value;
                }
                onChanged();
            } else {
                tNodeTimeBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public Builder clearTNodeTime() {
            if (tNodeTimeBuilder_ == null) {
                tNodeTime_ = null;
                onChanged();
            } else {
                tNodeTime_ = null;
                tNodeTimeBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public TimeBFVO.Builder getTNodeTimeBuilder() {

            // As with getProductStyleBuilder, requesting this builder makes tNodeTime present.
            onChanged();
            return getTNodeTimeFieldBuilder().getBuilder();
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        public TimeBFVOOrBuilder getTNodeTimeOrBuilder() {
            if (tNodeTimeBuilder_ != null) {
                return tNodeTimeBuilder_.getMessageOrBuilder();
            } else {
                return tNodeTime_ == null ?
                        TimeBFVO.getDefaultInstance() : tNodeTime_;
            }
        }
        /**
         * <code>optional TimeBFVO tNodeTime = 5;</code>
         */
        private SingleFieldBuilderV3<
                TimeBFVO, TimeBFVO.Builder, TimeBFVOOrBuilder>
        getTNodeTimeFieldBuilder() {
            // Seeds the field builder with getTNodeTime, then nulls tNodeTime_ so the value lives
            // only in the field builder.
            if (tNodeTimeBuilder_ == null) {
                tNodeTimeBuilder_ = new SingleFieldBuilderV3<
                        TimeBFVO, TimeBFVO.Builder, TimeBFVOOrBuilder>(
                        getTNodeTime(),
                        getParentForChildren(),
                        isClean());
                tNodeTime_ = null;
            }
            return tNodeTimeBuilder_;
        }

        /**
         * Stays null until the first write; reads before that see an empty map.
         */
        private MapField<
                String, String> areaText_;
        private MapField<String, String>
        internalGetAreaText() {
            if (areaText_ == null) {
                return MapField.emptyMapField(
                        AreaTextDefaultEntryHolder.defaultEntry);
            }
            return areaText_;
        }
        /**
         * Returns a map field this builder may change. It creates one when null and copies it when
         * buildPartial has made it immutable, so the map of a built message is never altered.
         */
        private MapField<String, String>
        internalGetMutableAreaText() {
            onChanged();;
            if (areaText_ == null) {
                areaText_ = MapField.newMapField(
                        AreaTextDefaultEntryHolder.defaultEntry);
            }
            if (!areaText_.isMutable()) {
                areaText_ = areaText_.copy();
            }
            return areaText_;
        }

        public int getAreaTextCount() {
            return internalGetAreaText().getMap().size();
        }
        /**
         * <code>map&lt;string, string&gt; areaText = 6;</code>
         */

        public boolean containsAreaText(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            return internalGetAreaText().getMap().containsKey(key);
        }
        /**
         * Use {@link #getAreaTextMap()} instead.
         */
        @Deprecated
        public Map<String, String> getAreaText() {
            return getAreaTextMap();
        }
        /**
         * <code>map&lt;string, string&gt; areaText = 6;</code>
         */

        public Map<String, String> getAreaTextMap() {
            return internalGetAreaText().getMap();
        }
        /**
         * <code>map&lt;string, string&gt; areaText = 6;</code>
         */

        public String getAreaTextOrDefault(
                String key,
                String defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, String> map =
                    internalGetAreaText().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, string&gt; areaText = 6;</code>
         */

        public String getAreaTextOrThrow(
                String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, String> map =
                    internalGetAreaText().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Clears through the mutable path, so a map shared with a built message is copied and the
         * copy is emptied.
         */
        public Builder clearAreaText() {
            internalGetMutableAreaText().getMutableMap()
                    .clear();
            return this;
        }
        /**
         * <code>map&lt;string, string&gt; areaText = 6;</code>
         */

        public Builder removeAreaText(
                String key) {
            // Removing an absent key leaves the map as it was but still marks the builder changed.
            if (key == null) { throw new NullPointerException(); }
            internalGetMutableAreaText().getMutableMap()
                    .remove(key);
            return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public Map<String, String>
        getMutableAreaText() {
            // Returns the live mutable map, copied first if it was shared.
            return internalGetMutableAreaText().getMutableMap();
        }
        /**
         * <code>map&lt;string, string&gt; areaText = 6;</code>
         */
        public Builder putAreaText(
                String key,
                String value) {
            // Both key and value must be non-null; an existing key gets the new value.
            if (key == null) { throw new NullPointerException(); }
            if (value == null) { throw new NullPointerException(); }
            internalGetMutableAreaText().getMutableMap()
                    .put(key, value);
            return this;
        }
        /**
         * <code>map&lt;string, string&gt; areaText = 6;</code>
         */

        public Builder putAllAreaText(
                Map<String, String> values) {
            // Adds every entry of values, replacing the value of any key already present.
            internalGetMutableAreaText().getMutableMap()
                    .putAll(values);
            return this;
        }

        private int tplStyle_ ;
        /**
         * <code>optional int32 tplStyle = 7;</code>
         */
        public int getTplStyle() {
            return tplStyle_;
        }
        /**
         * <code>optional int32 tplStyle = 7;</code>
         */
        public Builder setTplStyle(int value) {

            // As with setSelectedGroupId, 0 means unset and is not written.
            tplStyle_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>optional int32 tplStyle = 7;</code>
         */
        public Builder clearTplStyle() {

            tplStyle_ = 0;
            onChanged();
            return this;
        }
        /**
         * Ignores the given set and returns this builder unchanged, so unknown fields cannot be
         * attached to a built message.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        /**
         * Also ignores its input, so merged unknown fields are dropped.
         */
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO)
    }

    // @@protoc_insertion_point(class_scope:com.velrono.android.module.superfan.model.bean.pb.LimitedAreaAdBFVO)
    private static final LimitedAreaAdBFVO DEFAULT_INSTANCE;
    static {
        // Built with the no-argument constructor, so every field holds its empty value. toBuilder
        // and mergeFrom compare against this instance by reference.
        DEFAULT_INSTANCE = new LimitedAreaAdBFVO();
    }

    public static LimitedAreaAdBFVO getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Holds no state and is shared. Each parse call builds a new message through the parsing
     * constructor, and the parseFrom helpers of AbstractParser add the completeness check and
     * exception conversion on top.
     */
    private static final Parser<LimitedAreaAdBFVO>
            PARSER = new AbstractParser<LimitedAreaAdBFVO>() {
        @Override
        public LimitedAreaAdBFVO parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new LimitedAreaAdBFVO(input, extensionRegistry);
        }
    };

    /**
     * Other messages that nest this type read it through this parser, just as the parsing
     * constructor reads its own sub-messages through their parser().
     */
    public static Parser<LimitedAreaAdBFVO> parser() {
        return PARSER;
    }

    @Override
    public Parser<LimitedAreaAdBFVO> getParserForType() {
        return PARSER;
    }

    @Override
    public LimitedAreaAdBFVO getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
