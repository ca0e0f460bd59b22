/*
 * Holds one advertisement record with three int32 fields, three string fields and three nested
 * messages, and moves it between Java objects and the protobuf wire format. Bytes come in through
 * PARSER, which runs the stream constructor's tag loop; data goes out through writeTo, with
 * getSerializedSize giving the byte count first. Instances never change after they are built, so
 * edits go through Builder: toBuilder or newBuilder copies the values in, setters and merges
 * change them, and buildPartial copies them back into a new AdvertisementBFVO. A field left at its
 * default value (0, an empty string, or a null nested message) is neither written nor compared for
 * presence. Each nested message is held either as a plain value or, once a nested builder is
 * requested, inside a SingleFieldBuilderV3, and never in both at once.
 */
package com.velrono.android.basicarc.model.bean.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO}
 */
public  final class AdvertisementBFVO extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO)
        AdvertisementBFVOOrBuilder {
private static final long serialVersionUID = 0L;
    // Use AdvertisementBFVO.newBuilder() to construct.
    private AdvertisementBFVO(GeneratedMessageV3.Builder<?> builder) {
        // Leaves every field at its Java default; Builder.buildPartial assigns each field right
        // after this call returns.
        super(builder);
    }
    /**
     * Sets the proto3 defaults. DEFAULT_INSTANCE and the parsing constructor (through this()) both
     * start here, and the three nested message fields stay null, which the has-methods read as
     * absent.
     */
    private AdvertisementBFVO() {
        id_ = 0;
        pos_ = 0;
        name_ = "";
        shortName_ = "";
        ud_ = "";
        wholeLine_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Always reports an empty set, because the parse loop below skips unrecognised tags
        // instead of storing them, so they do not survive a parse and re-serialize round trip.
        return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads tags until readTag returns 0 at end of input, or until skipField reports an end-group
     * tag. Each tag is (field number << 3) | wire type, and each case stores one field; a field
     * that appears more than once keeps the last scalar value, while repeated nested messages are
     * merged. Any failure attaches this half-filled object to the thrown exception so callers can
     * recover what was read.
     */
    private AdvertisementBFVO(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        try {
            while (!done) {
                // Returns 0 once the input is used up, which the first case turns into loop exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are consumed and dropped; skipField returns false only for
                        // an end-group tag, which also ends this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 8 = (1 << 3) | 0, field 1 (id) as a varint.
                    case 8: {

                        id_ = input.readInt32();
                        break;
                    }
                    // 16 = (2 << 3) | 0, field 2 (pos) as a varint.
                    case 16: {

                        pos_ = input.readInt32();
                        break;
                    }
                    // 26 = (3 << 3) | 2, field 3 (name) as a length-delimited string.
                    case 26: {
                        // Throws InvalidProtocolBufferException when the bytes are not valid
                        // UTF-8, so name_ only ever receives a decoded String here.
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                    // 34 = (4 << 3) | 2, field 4 (adImg). If adImg already arrived earlier in the
                    // same input, the new occurrence is merged over the old one, as protobuf
                    // requires for repeated embedded messages, instead of replacing it.
                    case 34: {
                        ImageBFVO.Builder subBuilder = null;
                        if (adImg_ != null) {
                            subBuilder = adImg_.toBuilder();
                        }
                        adImg_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(adImg_);
                            // buildPartial skips the initialization check, so a merged sub-message
                            // is accepted as it is during parsing.
                            adImg_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 42 = (5 << 3) | 2, field 5 (shortName).
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        shortName_ = s;
                        break;
                    }
                    // 50 = (6 << 3) | 2, field 6 (ud).
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        ud_ = s;
                        break;
                    }
                    // 58 = (7 << 3) | 2, field 7 (action), merged over any earlier occurrence the
                    // same way as adImg.
                    case 58: {
                        ComponentActionBFVO.Builder subBuilder = null;
                        if (action_ != null) {
                            subBuilder = action_.toBuilder();
                        }
                        action_ = input.readMessage(ComponentActionBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(action_);
                            action_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 64 = (8 << 3) | 0, field 8 (wholeLine) as a varint.
                    case 64: {

                        wholeLine_ = input.readInt32();
                        break;
                    }
                    // 74 = (9 << 3) | 2, field 9 (gridImg), merged over any earlier occurrence.
                    case 74: {
                        ImageBFVO.Builder subBuilder = null;
                        if (gridImg_ != null) {
                            subBuilder = gridImg_.toBuilder();
                        }
                        gridImg_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(gridImg_);
                            gridImg_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Keeps the partly filled message on the exception so
            // Builder.mergeFrom(CodedInputStream) can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O failure is wrapped so this constructor only ever throws
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message handed out through
            // an exception is left immutable.
            this.makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // Schema descriptor kept in ActivityMsg; reflection-based accessors and the descriptor
        // hash in hashCode depend on it.
        return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_AdvertisementBFVO_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Lazily binds the reflective field accessors to this class and its Builder on first use;
        // later calls return the same table.
        return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_AdvertisementBFVO_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        AdvertisementBFVO.class, AdvertisementBFVO.Builder.class);
    }

    /**
     * The field-number constants match the case tags above (tag >> 3) and also go into hashCode.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <code>int32 id = 1;</code>
     */
    public int getId() {
        return id_;
    }

    public static final int POS_FIELD_NUMBER = 2;
    private int pos_;
    /**
     * <code>int32 pos = 2;</code>
     */
    public int getPos() {
        return pos_;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a UTF-8 ByteString and is switched lazily between them by the two
     * getters; volatile so a converted value published by one thread is seen whole by others.
     */
    private volatile Object name_;
    /**
     * <code>string name = 3;</code>
     */
    public String getName() {
        // Returns the cached String if present; otherwise decodes the bytes once and caches the
        // String in place of them.
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            name_ = s;
            return s;
        }
    }
    /**
     * <code>string name = 3;</code>
     */
    public ByteString
    getNameBytes() {
        // Encodes to UTF-8 once and caches the ByteString, so writeTo and getSerializedSize do not
        // re-encode on every call.
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ADIMG_FIELD_NUMBER = 4;
    private ImageBFVO adImg_;
    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
     */
    public boolean hasAdImg() {
        // Presence is tracked only by null, so a present but empty ImageBFVO still counts as set
        // and is still serialized.
        return adImg_ != null;
    }
    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
     */
    public ImageBFVO getAdImg() {
        // Never returns null: an absent field reads as the shared empty ImageBFVO, so callers must
        // use hasAdImg to tell absent from empty.
        return adImg_ == null ? ImageBFVO.getDefaultInstance() : adImg_;
    }
    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
     */
    public ImageBFVOOrBuilder getAdImgOrBuilder() {
        // The message is immutable, so the message itself serves as the read-only view.
        return getAdImg();
    }

    public static final int SHORTNAME_FIELD_NUMBER = 5;
    private volatile Object shortName_;
    /**
     * <code>string shortName = 5;</code>
     */
    public String getShortName() {
        // Same lazy String/ByteString caching as getName.
        Object ref = shortName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            shortName_ = s;
            return s;
        }
    }
    /**
     * <code>string shortName = 5;</code>
     */
    public ByteString
    getShortNameBytes() {
        // Same byte caching as getNameBytes.
        Object ref = shortName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            shortName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int UD_FIELD_NUMBER = 6;
    private volatile Object ud_;
    /**
     * <code>string ud = 6;</code>
     */
    public String getUd() {
        // Same lazy String/ByteString caching as getName.
        Object ref = ud_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            ud_ = s;
            return s;
        }
    }
    /**
     * <code>string ud = 6;</code>
     */
    public ByteString
    getUdBytes() {
        // Same byte caching as getNameBytes.
        Object ref = ud_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            ud_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ACTION_FIELD_NUMBER = 7;
    private ComponentActionBFVO action_;
    /**
     * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
     */
    public boolean hasAction() {
        // Presence by null, as with hasAdImg.
        return action_ != null;
    }
    /**
     * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
     */
    public ComponentActionBFVO getAction() {
        // Returns the shared empty ComponentActionBFVO when absent, never null.
        return action_ == null ? ComponentActionBFVO.getDefaultInstance() : action_;
    }
    /**
     * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
     */
    public ComponentActionBFVOOrBuilder getActionOrBuilder() {
        return getAction();
    }

    public static final int WHOLELINE_FIELD_NUMBER = 8;
    private int wholeLine_;
    /**
     * <code>int32 wholeLine = 8;</code>
     */
    public int getWholeLine() {
        return wholeLine_;
    }

    public static final int GRIDIMG_FIELD_NUMBER = 9;
    private ImageBFVO gridImg_;
    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
     */
    public boolean hasGridImg() {
        // Presence by null, as with hasAdImg.
        return gridImg_ != null;
    }
    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
     */
    public ImageBFVO getGridImg() {
        // Returns the shared empty ImageBFVO when absent, never null.
        return gridImg_ == null ? ImageBFVO.getDefaultInstance() : gridImg_;
    }
    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
     */
    public ImageBFVOOrBuilder getGridImgOrBuilder() {
        return getGridImg();
    }

    /**
     * -1 means not yet checked, 1 means initialized; with no required fields in this message the
     * check below always ends by storing 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order and defaults are skipped. For example
        // id = 5 writes the two bytes 0x08 0x05 (tag 8, then the varint 5).
        if (id_ != 0) {
            output.writeInt32(1, id_);
        }
        if (pos_ != 0) {
            output.writeInt32(2, pos_);
        }
        // Calling getNameBytes first leaves name_ holding a ByteString, so writeString below
        // writes the cached bytes without encoding again.
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, name_);
        }
        // Written whenever non-null, even if the sub-message is empty, which then costs two bytes
        // (tag and a zero length).
        if (adImg_ != null) {
            output.writeMessage(4, getAdImg());
        }
        if (!getShortNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, shortName_);
        }
        if (!getUdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, ud_);
        }
        if (action_ != null) {
            output.writeMessage(7, getAction());
        }
        if (wholeLine_ != 0) {
            output.writeInt32(8, wholeLine_);
        }
        if (gridImg_ != null) {
            output.writeMessage(9, getGridImg());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; since the message is immutable the first result stays valid
        // and is reused.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Tag plus varint: id = 5 takes 1 + 1 = 2 bytes, while a negative value such as -1 is
        // sign-extended to a 10-byte varint, giving 11 bytes.
        if (id_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, id_);
        }
        if (pos_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, pos_);
        }
        // Tag, length varint and UTF-8 bytes: a name of "abc" takes 1 + 1 + 3 = 5 bytes.
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, name_);
        }
        // Tag, length varint and the sub-message's own serialized size.
        if (adImg_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getAdImg());
        }
        if (!getShortNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, shortName_);
        }
        if (!getUdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, ud_);
        }
        if (action_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getAction());
        }
        if (wholeLine_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(8, wholeLine_);
        }
        if (gridImg_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(9, getGridImg());
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Same reference is equal without comparing fields.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdvertisementBFVO)) {
            // Any other type falls back to the base class comparison instead of simply returning
            // false.
            return super.equals(obj);
        }
        AdvertisementBFVO other = (AdvertisementBFVO) obj;

        // Compares each field in turn; strings are compared as decoded text, so a value held as
        // String and one held as ByteString with the same content are equal.
        boolean result = true;
        result = result && (getId()
                == other.getId());
        result = result && (getPos()
                == other.getPos());
        result = result && getName()
                .equals(other.getName());
        // Presence must match first: an absent adImg never equals a present but empty one, even
        // though both read as empty through getAdImg.
        result = result && (hasAdImg() == other.hasAdImg());
        if (hasAdImg()) {
            result = result && getAdImg()
                    .equals(other.getAdImg());
        }
        result = result && getShortName()
                .equals(other.getShortName());
        result = result && getUd()
                .equals(other.getUd());
        result = result && (hasAction() == other.hasAction());
        if (hasAction()) {
            result = result && getAction()
                    .equals(other.getAction());
        }
        result = result && (getWholeLine()
                == other.getWholeLine());
        result = result && (hasGridImg() == other.hasGridImg());
        if (hasGridImg()) {
            result = result && getGridImg()
                    .equals(other.getGridImg());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; the value is cached after the first call because the message
        // is immutable.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash, then folds in each field number and value with fixed
        // multipliers, so equal messages always get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId();
        hash = (37 * hash) + POS_FIELD_NUMBER;
        hash = (53 * hash) + getPos();
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        // Absent nested messages add nothing, which matches equals treating absent and present as
        // different.
        if (hasAdImg()) {
            hash = (37 * hash) + ADIMG_FIELD_NUMBER;
            hash = (53 * hash) + getAdImg().hashCode();
        }
        hash = (37 * hash) + SHORTNAME_FIELD_NUMBER;
        hash = (53 * hash) + getShortName().hashCode();
        hash = (37 * hash) + UD_FIELD_NUMBER;
        hash = (53 * hash) + getUd().hashCode();
        if (hasAction()) {
            hash = (37 * hash) + ACTION_FIELD_NUMBER;
            hash = (53 * hash) + getAction().hashCode();
        }
        hash = (37 * hash) + WHOLELINE_FIELD_NUMBER;
        hash = (53 * hash) + getWholeLine();
        if (hasGridImg()) {
            hash = (37 * hash) + GRIDIMG_FIELD_NUMBER;
            hash = (53 * hash) + getGridImg().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static AdvertisementBFVO parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // AbstractParser's parseFrom also checks isInitialized, which never fails for this
        // message.
        return PARSER.parseFrom(data);
    }
    public static AdvertisementBFVO parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AdvertisementBFVO parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static AdvertisementBFVO parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AdvertisementBFVO parseFrom(java.io.InputStream input)
            throws IOException {
        // Passes I/O errors through as IOException instead of wrapping them in
        // InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static AdvertisementBFVO parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static AdvertisementBFVO parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow one another in a single stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static AdvertisementBFVO parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AdvertisementBFVO parseFrom(
            CodedInputStream input)
            throws IOException {
        // Reads from the stream's current position up to its end or an end-group tag.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static AdvertisementBFVO parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starts from the default instance, which gives a Builder with every field at its default.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AdvertisementBFVO prototype) {
        // Copies only the prototype's non-default fields into the fresh Builder, per
        // mergeFrom(AdvertisementBFVO).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance skips the merge since there is nothing to copy; any other instance
        // gets its set fields copied in.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is told of changes through onChanged, so edits to this Builder reach an
        // enclosing builder that holds it.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO)
            AdvertisementBFVOOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message class, so reflection sees both through one schema.
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_AdvertisementBFVO_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_AdvertisementBFVO_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AdvertisementBFVO.class, AdvertisementBFVO.Builder.class);
        }

        // Construct using com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.newBuilder()
        private Builder() {
            // Standalone builder with no parent to notify.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            // Builder nested under a parent, used when this message is edited inside an enclosing
            // builder.
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Resets the base builder state before the fields below.
            super.clear();
            id_ = 0;

            pos_ = 0;

            name_ = "";

            // Both branches null the value; when a nested builder exists it is dropped too,
            // cutting its link to this Builder.
            if (adImgBuilder_ == null) {
                adImg_ = null;
            } else {
                adImg_ = null;
                adImgBuilder_ = null;
            }
            shortName_ = "";

            ud_ = "";

            if (actionBuilder_ == null) {
                action_ = null;
            } else {
                action_ = null;
                actionBuilder_ = null;
            }
            wholeLine_ = 0;

            if (gridImgBuilder_ == null) {
                gridImg_ = null;
            } else {
                gridImg_ = null;
                gridImgBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_AdvertisementBFVO_descriptor;
        }

        @Override
        public AdvertisementBFVO getDefaultInstanceForType() {
            return AdvertisementBFVO.getDefaultInstance();
        }

        /**
         * Same as buildPartial plus the initialization check, which cannot fail here since
         * isInitialized is always true.
         */
        @Override
        public AdvertisementBFVO build() {
            AdvertisementBFVO result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AdvertisementBFVO buildPartial() {
            // Copies each field into a new message; for a nested field whose builder exists, the
            // builder's current message is used and adImg_ (which is null then) is ignored.
            AdvertisementBFVO result = new AdvertisementBFVO(this);
            result.id_ = id_;
            result.pos_ = pos_;
            // String fields pass their raw object, String or ByteString, so the cached form
            // carries over without conversion.
            result.name_ = name_;
            if (adImgBuilder_ == null) {
                result.adImg_ = adImg_;
            } else {
                result.adImg_ = adImgBuilder_.build();
            }
            result.shortName_ = shortName_;
            result.ud_ = ud_;
            if (actionBuilder_ == null) {
                result.action_ = action_;
            } else {
                result.action_ = actionBuilder_.build();
            }
            result.wholeLine_ = wholeLine_;
            if (gridImgBuilder_ == null) {
                result.gridImg_ = gridImg_;
            } else {
                result.gridImg_ = gridImgBuilder_.build();
            }
            // Marks the builder clean, so later edits notify the parent again through onChanged.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Takes the typed fast path for the same type; any other message goes through
            // descriptor-based merging in the base class.
            if (other instanceof AdvertisementBFVO) {
                return mergeFrom((AdvertisementBFVO)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AdvertisementBFVO other) {
            // Merging the default instance changes nothing, so it returns at once by identity
            // check.
            if (other == AdvertisementBFVO.getDefaultInstance()) return this;
            // Proto3 merge rules: only non-default values overwrite. If this Builder has id 5 and
            // other has id 0, id stays 5, so merging can never reset a field to its default.
            if (other.getId() != 0) {
                setId(other.getId());
            }
            if (other.getPos() != 0) {
                setPos(other.getPos());
            }
            // Copies the raw object so a ByteString already cached in other is shared instead of
            // being decoded again.
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            // Nested messages merge field by field rather than replacing; other's adImg is merged
            // into whatever this Builder already holds.
            if (other.hasAdImg()) {
                mergeAdImg(other.getAdImg());
            }
            if (!other.getShortName().isEmpty()) {
                shortName_ = other.shortName_;
                onChanged();
            }
            if (!other.getUd().isEmpty()) {
                ud_ = other.ud_;
                onChanged();
            }
            if (other.hasAction()) {
                mergeAction(other.getAction());
            }
            if (other.getWholeLine() != 0) {
                setWholeLine(other.getWholeLine());
            }
            if (other.hasGridImg()) {
                mergeGridImg(other.getGridImg());
            }
            // Notifies once more at the end even when nothing changed.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so the builder always reports itself complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            AdvertisementBFVO parsedMessage = null;
            try {
                // Parses a whole new message and then merges it, so existing values in this
                // Builder survive unless the input sets non-default values.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read so far are taken from the exception, then the
                // error is rethrown as the underlying IOException when there is one.
                parsedMessage = (AdvertisementBFVO) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on both success and failure, so a partial read is still merged before any
                // exception leaves this method.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Plain int state for field 1; 0 means unset and is not written.
         */
        private int id_ ;
        /**
         * <code>int32 id = 1;</code>
         */
        public int getId() {
            return id_;
        }
        /**
         * <code>int32 id = 1;</code>
         */
        public Builder setId(int value) {

            // Any int is accepted, including 0, which is then treated as unset when serializing.
            id_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 id = 1;</code>
         */
        public Builder clearId() {

            id_ = 0;
            onChanged();
            return this;
        }

        /**
         * Plain int state for field 2; 0 means unset.
         */
        private int pos_ ;
        /**
         * <code>int32 pos = 2;</code>
         */
        public int getPos() {
            return pos_;
        }
        /**
         * <code>int32 pos = 2;</code>
         */
        public Builder setPos(int value) {

            pos_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 pos = 2;</code>
         */
        public Builder clearPos() {

            pos_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same String-or-ByteString dual storage as the message's name_, starting as the empty
         * string.
         */
        private Object name_ = "";
        /**
         * <code>string name = 3;</code>
         */
        public String getName() {
            // Decodes a ByteString once and keeps the String in its place.
            Object ref = name_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string name = 3;</code>
         */
        public ByteString
        getNameBytes() {
            // Encodes once and keeps the ByteString, mirroring getName.
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string name = 3;</code>
         */
        public Builder setName(
                String value) {
            // Null is rejected; use clearName to go back to the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string name = 3;</code>
         */
        public Builder clearName() {

            // The default instance's name is the empty string, which writeTo then skips.
            name_ = getDefaultInstance().getName();
            onChanged();
            return this;
        }
        /**
         * <code>string name = 3;</code>
         */
        public Builder setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so build never yields a name that fails to
            // encode as a protobuf string.
            checkByteStringIsUtf8(value);

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * adImg_ holds the value only while adImgBuilder_ is null; once getAdImgFieldBuilder
         * creates the nested builder, it owns the value and adImg_ is set to null.
         */
        private ImageBFVO adImg_;
        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> adImgBuilder_;
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public boolean hasAdImg() {
            // Once a nested builder exists the field counts as present, even if nothing was set on
            // it.
            return adImgBuilder_ != null || adImg_ != null;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public ImageBFVO getAdImg() {
            // Reads from whichever of the two holders is active, falling back to the shared empty
            // ImageBFVO.
            if (adImgBuilder_ == null) {
                return adImg_ == null ? ImageBFVO.getDefaultInstance() : adImg_;
            } else {
                return adImgBuilder_.getMessage();
            }
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public Builder setAdImg(ImageBFVO value) {
            // The null check only runs in plain-value mode; in nested-builder mode the value goes
            // to SingleFieldBuilderV3.setMessage instead.
            if (adImgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                adImg_ = value;
                onChanged();
            } else {
                adImgBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public Builder setAdImg(
                ImageBFVO.Builder builderForValue) {
            // Builds the given builder right away, so later edits to builderForValue do not reach
            // this field.
            if (adImgBuilder_ == null) {
                adImg_ = builderForValue.build();
                onChanged();
            } else {
                adImgBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public Builder mergeAdImg(ImageBFVO value) {
            // Merges field by field into an existing value; with no existing value, the argument
            // is stored as it is. If value is null in this branch the later merge will fail.
            if (adImgBuilder_ == null) {
                if (adImg_ != null) {
                    adImg_ =
                            ImageBFVO.newBuilder(adImg_).mergeFrom(value).buildPartial();
                } else {
                    adImg_ = value;
                }
                onChanged();
            } else {
                // In nested-builder mode the merge runs inside the nested builder, which reports
                // the change to this Builder itself.
                adImgBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public Builder clearAdImg() {
            // Both branches leave the field absent; the nested-builder branch also drops the
            // nested builder so hasAdImg returns false again.
            if (adImgBuilder_ == null) {
                adImg_ = null;
                onChanged();
            } else {
                adImg_ = null;
                adImgBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public ImageBFVO.Builder getAdImgBuilder() {

            // Switches the field to nested-builder mode for good: edits on the returned builder
            // show up in this Builder's later builds.
            onChanged();
            return getAdImgFieldBuilder().getBuilder();
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        public ImageBFVOOrBuilder getAdImgOrBuilder() {
            // Gives a read-only view without forcing the switch into nested-builder mode.
            if (adImgBuilder_ != null) {
                return adImgBuilder_.getMessageOrBuilder();
            } else {
                return adImg_ == null ?
                        ImageBFVO.getDefaultInstance() : adImg_;
            }
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO adImg = 4;</code>
         */
        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getAdImgFieldBuilder() {
            // Created on first request from the current value, with this Builder as its parent,
            // then adImg_ is nulled to keep one owner of the field.
            if (adImgBuilder_ == null) {
                adImgBuilder_ = new SingleFieldBuilderV3<
                        ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>(
                        getAdImg(),
                        getParentForChildren(),
                        isClean());
                adImg_ = null;
            }
            return adImgBuilder_;
        }

        /**
         * Same dual storage and lazy conversion as name_.
         */
        private Object shortName_ = "";
        /**
         * <code>string shortName = 5;</code>
         */
        public String getShortName() {
            Object ref = shortName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                shortName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string shortName = 5;</code>
         */
        public ByteString
        getShortNameBytes() {
            Object ref = shortName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                shortName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string shortName = 5;</code>
         */
        public Builder setShortName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Null is rejected; clearShortName restores the empty default.
            shortName_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string shortName = 5;</code>
         */
        public Builder clearShortName() {

            // Resets to the default instance's empty string.
            shortName_ = getDefaultInstance().getShortName();
            onChanged();
            return this;
        }
        /**
         * <code>string shortName = 5;</code>
         */
        public Builder setShortNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Non-UTF-8 bytes are rejected as for setNameBytes.
            checkByteStringIsUtf8(value);

            shortName_ = value;
            onChanged();
            return this;
        }

        /**
         * Same dual storage and lazy conversion as name_.
         */
        private Object ud_ = "";
        /**
         * <code>string ud = 6;</code>
         */
        public String getUd() {
            Object ref = ud_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                ud_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string ud = 6;</code>
         */
        public ByteString
        getUdBytes() {
            Object ref = ud_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                ud_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string ud = 6;</code>
         */
        public Builder setUd(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Null is rejected; clearUd restores the empty default.
            ud_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string ud = 6;</code>
         */
        public Builder clearUd() {

            ud_ = getDefaultInstance().getUd();
            onChanged();
            return this;
        }
        /**
         * <code>string ud = 6;</code>
         */
        public Builder setUdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Non-UTF-8 bytes are rejected as for setNameBytes.
            checkByteStringIsUtf8(value);

            ud_ = value;
            onChanged();
            return this;
        }

        /**
         * Same two-holder rule as adImg: action_ is used only while actionBuilder_ is null.
         */
        private ComponentActionBFVO action_;
        private SingleFieldBuilderV3<
                ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder> actionBuilder_;
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public boolean hasAction() {
            // Present once a nested builder exists, even an unchanged one.
            return actionBuilder_ != null || action_ != null;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public ComponentActionBFVO getAction() {
            // Reads from the active holder, falling back to the shared empty ComponentActionBFVO.
            if (actionBuilder_ == null) {
                return action_ == null ? ComponentActionBFVO.getDefaultInstance() : action_;
            } else {
                return actionBuilder_.getMessage();
            }
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public Builder setAction(ComponentActionBFVO value) {
            // Null is rejected only in plain-value mode; otherwise the nested builder takes the
            // value.
            if (actionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                action_ = value;
                onChanged();
            } else {
                actionBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public Builder setAction(
                ComponentActionBFVO.Builder builderForValue) {
            // Builds builderForValue now, so its later edits are not seen here.
            if (actionBuilder_ == null) {
                action_ = builderForValue.build();
                onChanged();
            } else {
                actionBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public Builder mergeAction(ComponentActionBFVO value) {
            // Merges into an existing action field by field, or stores the value directly when
            // none is set yet.
            if (actionBuilder_ == null) {
                if (action_ != null) {
                    action_ =
                            ComponentActionBFVO.newBuilder(action_).mergeFrom(value).buildPartial();
                } else {
                    action_ = value;
                }
                onChanged();
            } else {
                actionBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public Builder clearAction() {
            // Leaves action absent and drops any nested builder.
            if (actionBuilder_ == null) {
                action_ = null;
                onChanged();
            } else {
                action_ = null;
                actionBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public ComponentActionBFVO.Builder getActionBuilder() {

            // Switches action into nested-builder mode; edits on the returned builder flow into
            // later builds.
            onChanged();
            return getActionFieldBuilder().getBuilder();
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        public ComponentActionBFVOOrBuilder getActionOrBuilder() {
            // Read-only view that does not create a nested builder.
            if (actionBuilder_ != null) {
                return actionBuilder_.getMessageOrBuilder();
            } else {
                return action_ == null ?
                        ComponentActionBFVO.getDefaultInstance() : action_;
            }
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 7;</code>
         */
        private SingleFieldBuilderV3<
                ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder>
        getActionFieldBuilder() {
            // Lazily created from the current action value, after which action_ is nulled so the
            // nested builder is the only holder.
            if (actionBuilder_ == null) {
                actionBuilder_ = new SingleFieldBuilderV3<
                        ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder>(
                        getAction(),
                        getParentForChildren(),
                        isClean());
                action_ = null;
            }
            return actionBuilder_;
        }

        /**
         * Plain int state for field 8; 0 means unset and is not written.
         */
        private int wholeLine_ ;
        /**
         * <code>int32 wholeLine = 8;</code>
         */
        public int getWholeLine() {
            return wholeLine_;
        }
        /**
         * <code>int32 wholeLine = 8;</code>
         */
        public Builder setWholeLine(int value) {

            // Any int is accepted; 0 is treated as unset when serializing.
            wholeLine_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 wholeLine = 8;</code>
         */
        public Builder clearWholeLine() {

            // Resets to 0, the proto3 default.
            wholeLine_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same two-holder rule as adImg: gridImg_ is used only while gridImgBuilder_ is null.
         */
        private ImageBFVO gridImg_;
        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> gridImgBuilder_;
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public boolean hasGridImg() {
            // Present once a nested builder exists, even an unchanged one.
            return gridImgBuilder_ != null || gridImg_ != null;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public ImageBFVO getGridImg() {
            // Reads from the active holder, falling back to the shared empty ImageBFVO.
            if (gridImgBuilder_ == null) {
                return gridImg_ == null ? ImageBFVO.getDefaultInstance() : gridImg_;
            } else {
                return gridImgBuilder_.getMessage();
            }
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public Builder setGridImg(ImageBFVO value) {
            // Null is rejected only in plain-value mode; otherwise the nested builder takes the
            // value.
            if (gridImgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                gridImg_ = value;
                onChanged();
            } else {
                gridImgBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public Builder setGridImg(
                ImageBFVO.Builder builderForValue) {
            // Builds builderForValue now, so its later edits are not seen here.
            if (gridImgBuilder_ == null) {
                gridImg_ = builderForValue.build();
                onChanged();
            } else {
                gridImgBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public Builder mergeGridImg(ImageBFVO value) {
            // Merges into an existing gridImg field by field, or stores the value directly when
            // none is set yet.
            if (gridImgBuilder_ == null) {
                if (gridImg_ != null) {
                    gridImg_ =
                            ImageBFVO.newBuilder(gridImg_).mergeFrom(value).buildPartial();
                } else {
                    gridImg_ = value;
                }
                onChanged();
            } else {
                gridImgBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public Builder clearGridImg() {
            // Leaves gridImg absent and drops any nested builder.
            if (gridImgBuilder_ == null) {
                gridImg_ = null;
                onChanged();
            } else {
                gridImg_ = null;
                gridImgBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public ImageBFVO.Builder getGridImgBuilder() {

            // Switches gridImg into nested-builder mode; edits on the returned builder flow into
            // later builds.
            onChanged();
            return getGridImgFieldBuilder().getBuilder();
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        public ImageBFVOOrBuilder getGridImgOrBuilder() {
            // Read-only view that does not create a nested builder.
            if (gridImgBuilder_ != null) {
                return gridImgBuilder_.getMessageOrBuilder();
            } else {
                return gridImg_ == null ?
                        ImageBFVO.getDefaultInstance() : gridImg_;
            }
        }
        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO gridImg = 9;</code>
         */
        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getGridImgFieldBuilder() {
            // Lazily created from the current gridImg value, after which gridImg_ is nulled so the
            // nested builder is the only holder.
            if (gridImgBuilder_ == null) {
                gridImgBuilder_ = new SingleFieldBuilderV3<
                        ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>(
                        getGridImg(),
                        getParentForChildren(),
                        isClean());
                gridImg_ = null;
            }
            return gridImgBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Ignores the given set, in line with the message never storing unknown fields.
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Ignores the given set; unknown fields are never merged into this Builder.
            return this;
        }


        // @@protoc_insertion_point(builder_scope:com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO)
    }

    // @@protoc_insertion_point(class_scope:com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO)
    private static final AdvertisementBFVO DEFAULT_INSTANCE;
    static {
        // Built once through the no-arg constructor, so every field holds its default; toBuilder
        // and mergeFrom compare against it by identity.
        DEFAULT_INSTANCE = new AdvertisementBFVO();
    }

    public static AdvertisementBFVO getDefaultInstance() {
        // Shared empty instance, also returned by the nested getters of other messages when a
        // field is absent.
        return DEFAULT_INSTANCE;
    }

    /**
     * Single stateless parser shared by all parseFrom methods and by getParserForType.
     */
    private static final Parser<AdvertisementBFVO>
            PARSER = new AbstractParser<AdvertisementBFVO>() {
        @Override
        public AdvertisementBFVO parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // All parsing goes through the stream constructor; errors leave with the partial
            // message attached.
            return new AdvertisementBFVO(input, extensionRegistry);
        }
    };

    public static Parser<AdvertisementBFVO> parser() {
        // Gives other messages a way to parse this type, as the parse loop here does for ImageBFVO
        // and ComponentActionBFVO.
        return PARSER;
    }

    @Override
    public Parser<AdvertisementBFVO> getParserForType() {
        // Instance-level access to the same shared PARSER, used by code that only holds a Message
        // reference.
        return PARSER;
    }

    @Override
    public AdvertisementBFVO getDefaultInstanceForType() {
        // Same shared default as getDefaultInstance, reached through the Message interface.
        return DEFAULT_INSTANCE;
    }

}
