/*
 * Defines an immutable protobuf message with three optional TextStyleBFVO sub-messages (fields 1
 * to 3), two strings (fields 4 and 6) and a repeated list of ShareElementBFVO (field 5). Bytes are
 * read tag by tag in the private stream constructor behind PARSER, and written back in
 * field-number order by writeTo, whose byte count getSerializedSize computes once and caches. Each
 * string is held as either a String or a UTF-8 ByteString, and the getters convert it once and
 * cache the result. The nested Builder stores each sub-message either as a plain value or through
 * a library field builder, and keeps the list copy-on-write using bit 0x10 of its bitField0_.
 * buildPartial hands its current state to a new message, and mergeFrom combines values field by
 * field.
 */
package com.velrono.android.basicarc.model.bean.pb;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO}
 */
public final class ProductStyleBFVO extends GeneratedMessageV3 implements ProductStyleBFVOOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    /**
     * Each field number also fixes its wire tag, which is the number shifted left by three and
     * ORed with wire type 2 (length-delimited). Field 1 gives 1<<3|2 = 10, and field 6 gives
     * 6<<3|2 = 50. These are the case labels in the parsing constructor, so changing a number here
     * breaks reading of data already stored.
     */
    public static final int PRICESTYLE_FIELD_NUMBER = 1;
    /**
     * A null value means the field is unset. It is not written by writeTo and hasPriceStyle
     * reports false, while getPriceStyle returns the TextStyleBFVO default instance instead of
     * null. The same holds for discountStyle_ and velronoStyle_.
     */
    private TextStyleBFVO priceStyle_;
    public static final int DISCOUNTSTYLE_FIELD_NUMBER = 2;
    private TextStyleBFVO discountStyle_;
    public static final int FANLISTYLE_FIELD_NUMBER = 3;
    private TextStyleBFVO velronoStyle_;
    public static final int FANLITIP_FIELD_NUMBER = 4;
    /**
     * This field holds either a String or a ByteString with the same text, and the two getters
     * swap it lazily to whichever form was last asked for. It is volatile so that a converted
     * value stored by one thread is seen by others. Because both forms carry the same text, a race
     * between threads only costs a repeated conversion.
     */
    private volatile Object velronoTip_;
    public static final int SHARESTYLE_FIELD_NUMBER = 5;
    /**
     * This list is never null in a built message. It starts as Collections.emptyList() and is
     * replaced by the parser, or by Builder.buildPartial, with a list that is not changed
     * afterwards.
     */
    private List<ShareElementBFVO> shareStyle_;
    public static final int TEMPLATE_FIELD_NUMBER = 6;
    private volatile Object template_;
    /**
     * This caches the result of isInitialized. -1 means it has not been computed, 0 means false
     * and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    // Use ProductStyleBFVO.newBuilder() to construct.
    private ProductStyleBFVO(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes the builder here, but the field values are copied into the new
        // instance by Builder.buildPartial after this constructor returns.
        super(builder);
    }

    /**
     * Sets the proto3 defaults: empty strings, an empty list, and null (unset) for the three
     * sub-messages. DEFAULT_INSTANCE is built with this constructor, and the parsing constructor
     * calls it first.
     */
    private ProductStyleBFVO() {
        velronoTip_ = "";
        shareStyle_ = Collections.emptyList();
        template_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    private ProductStyleBFVO(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the default constructor first means any field missing from the input keeps its
        // default. For example, a stream holding only tag 50 leaves velronoTip_ as "" and
        // shareStyle_ as the empty list.
        this();
        // Bit 0x10 of this local records that shareStyle_ has been replaced by a fresh ArrayList
        // during this parse. That tells the loop not to allocate again, and tells the finally
        // block to wrap the list.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which case 0 turns into the end
                // of the loop. Any other value is a (field << 3 | wireType) pair.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // The default label comes before the cases, but in a Java switch its position
                    // does not change which value reaches which branch. Tags for unknown fields
                    // are skipped rather than stored. skipField returns false for an end-group
                    // tag, and that also ends the loop.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2. If field 1 appears more than once in the
                    // input, the later occurrence is merged into the earlier one rather than
                    // replacing it, as protobuf requires for singular message fields.
                    case 10: {
                        TextStyleBFVO.Builder subBuilder = null;
                        // A non-null priceStyle_ here means an earlier occurrence of field 1 was
                        // already read. Its builder is captured before the new value overwrites
                        // the field.
                        if (priceStyle_ != null) {
                            subBuilder = priceStyle_.toBuilder();
                        }
                        priceStyle_ = input.readMessage(TextStyleBFVO.parser(), extensionRegistry);
                        // Merging lets fields set in the second occurrence win while keeping
                        // fields it leaves unset. For example, a first chunk setting one
                        // TextStyleBFVO field and a second chunk setting a different one gives a
                        // value with both.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(priceStyle_);
                            priceStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 18 is field 2 (2<<3|2), handled with the same merge-on-repeat logic as
                    // field 1.
                    case 18: {
                        TextStyleBFVO.Builder subBuilder = null;
                        if (discountStyle_ != null) {
                            subBuilder = discountStyle_.toBuilder();
                        }
                        discountStyle_ = input.readMessage(TextStyleBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(discountStyle_);
                            discountStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 26 is field 3 (3<<3|2), again merged if it repeats.
                    case 26: {
                        TextStyleBFVO.Builder subBuilder = null;
                        if (velronoStyle_ != null) {
                            subBuilder = velronoStyle_.toBuilder();
                        }
                        velronoStyle_ = input.readMessage(TextStyleBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(velronoStyle_);
                            velronoStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 34 is field 4 (4<<3|2). readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on malformed UTF-8, and a repeated occurrence
                    // simply replaces the earlier string.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        velronoTip_ = s;
                        break;
                    }
                    case 42: {
                        // The first element swaps the shared empty list for an ArrayList, and
                        // later elements just append to it. For input with three field-5 records,
                        // the first allocates and sets the bit, and the next two are added to the
                        // same list in stream order.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            shareStyle_ = new ArrayList<ShareElementBFVO>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        shareStyle_.add(
                                input.readMessage(ShareElementBFVO.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 50 is field 6 (6<<3|2), parsed like field 4 with the last occurrence
                    // winning.
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        template_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled instance lets a caller recover what was read before the
            // failure. Builder.mergeFrom(CodedInputStream, ...) uses this to merge the partial
            // data before it rethrows.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so the constructor only ever throws
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Because this is a finally block, the list is frozen on failure as well as on
            // success, so even a partial message never exposes a list that can be changed. When no
            // field-5 record was read, the list is still the immutable empty list and is left as
            // is.
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                shareStyle_ = Collections.unmodifiableList(shareStyle_);
            }
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from CommonMsg and describes this message's schema for
        // reflection-based code.
        return CommonMsg.internal_static_com_velrono_protobuf_common_ProductStyleBFVO_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is filled lazily on first use. It is what the reflective setField and
        // getField paths in GeneratedMessageV3 rely on to reach the typed accessors of this class.
        return CommonMsg.internal_static_com_velrono_protobuf_common_ProductStyleBFVO_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProductStyleBFVO.class, ProductStyleBFVO.Builder.class);
    }

    /**
     * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
     */
    public List<ShareElementBFVO> getShareStyleList() {
        // Returns the stored list without copying it. Every path in this file that assigns the
        // field stores either an unmodifiable list or a list taken from another message or a
        // library builder.
        return shareStyle_;
    }

    /**
     * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
     */
    public List<? extends ShareElementBFVOOrBuilder>
    getShareStyleOrBuilderList() {
        return shareStyle_;
    }

    /**
     * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
     */
    public int getShareStyleCount() {
        // Returns 0 for a message without field 5, because the default is the empty list rather
        // than null.
        return shareStyle_.size();
    }

    /**
     * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
     */
    public ShareElementBFVO getShareStyle(int index) {
        // An index outside 0 to count-1 makes List.get throw IndexOutOfBoundsException.
        return shareStyle_.get(index);
    }

    /**
     * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
     */
    public ShareElementBFVOOrBuilder getShareStyleOrBuilder(
            int index) {
        return shareStyle_.get(index);
    }

    /**
     * <code>string template = 6;</code>
     */
    public String getTemplate() {
        // A ByteString (as set through the Builder's setTemplateBytes) is decoded once and the
        // String is cached back into the field. Later calls take the fast instanceof branch.
        Object ref = template_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            template_ = s;
            return s;
        }
    }

    /**
     * <code>string template = 6;</code>
     */
    public ByteString
    getTemplateBytes() {
        // This is the reverse of getTemplate: a String is encoded to UTF-8 once and the ByteString
        // is cached. writeTo and getSerializedSize call this, so the encoding is done at most once
        // per message.
        Object ref = template_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            template_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean isInitialized() {
        // This reads the cached answer so repeated calls skip the check.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields and nothing nested is checked, so the first call
        // stores 1 and every later call returns true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order. Unset sub-messages are omitted, so a
        // default instance writes nothing and serializes to zero bytes.
        if (priceStyle_ != null) {
            output.writeMessage(1, getPriceStyle());
        }
        if (discountStyle_ != null) {
            output.writeMessage(2, getDiscountStyle());
        }
        if (velronoStyle_ != null) {
            output.writeMessage(3, getVelronoStyle());
        }
        // After this call velronoTip_ holds the encoded ByteString, so the writeString that follows
        // writes those bytes instead of encoding the String a second time.
        if (!getVelronoTipBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, velronoTip_);
        }
        // Each element becomes its own field-5 record, with a tag, a length and the element's
        // bytes, in list order. Message fields cannot be packed, so an empty list writes nothing.
        for (int i = 0; i < shareStyle_.size(); i++) {
            output.writeMessage(5, shareStyle_.get(i));
        }
        // Proto3 treats the empty string as the default, so an empty template is left out entirely
        // rather than written as a zero-length value.
        if (!getTemplateBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, template_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the base class, meaning the size has not been computed.
        // Since the message is immutable, the first result stays valid for the life of the
        // instance.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (priceStyle_ != null) {
            // computeMessageSize counts the tag, the varint length prefix and the nested body.
            // writeTo emits exactly the same three parts, so the two must stay in step field by
            // field.
            size += CodedOutputStream
                    .computeMessageSize(1, getPriceStyle());
        }
        if (discountStyle_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getDiscountStyle());
        }
        if (velronoStyle_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getVelronoStyle());
        }
        // The same emptiness test as writeTo is used here, so the computed size matches the bytes
        // that writeTo actually produces.
        if (!getVelronoTipBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, velronoTip_);
        }
        for (int i = 0; i < shareStyle_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, shareStyle_.get(i));
        }
        if (!getTemplateBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, template_);
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identical references are equal without comparing any fields.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductStyleBFVO)) {
            // An object of another type is handed to the base class comparison, which compares by
            // descriptor and field values.
            return super.equals(obj);
        }
        ProductStyleBFVO other = (ProductStyleBFVO) obj;

        boolean result = true;
        // Presence is compared before content. A message without priceStyle and one whose
        // priceStyle is set to TextStyleBFVO's default instance are unequal, even though
        // getPriceStyle returns equal values on both.
        result = result && (hasPriceStyle() == other.hasPriceStyle());
        if (hasPriceStyle()) {
            result = result && getPriceStyle()
                    .equals(other.getPriceStyle());
        }
        result = result && (hasDiscountStyle() == other.hasDiscountStyle());
        if (hasDiscountStyle()) {
            result = result && getDiscountStyle()
                    .equals(other.getDiscountStyle());
        }
        result = result && (hasVelronoStyle() == other.hasVelronoStyle());
        if (hasVelronoStyle()) {
            result = result && getVelronoStyle()
                    .equals(other.getVelronoStyle());
        }
        // String fields have no presence in this message, so only their values are compared. An
        // unset velronoTip and one set to "" count as equal.
        result = result && getVelronoTip()
                .equals(other.getVelronoTip());
        // The list comparison goes element by element and in order, so the same elements in a
        // different order make the messages unequal.
        result = result && getShareStyleList()
                .equals(other.getShareStyleList());
        result = result && getTemplate()
                .equals(other.getTemplate());
        return result;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet. The message is immutable, so a computed
        // hash is cached and reused.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash starts at 41 and first mixes in the descriptor: 19*41 = 779 plus the
        // descriptor's hash. Messages of different types with the same field values therefore tend
        // to hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasPriceStyle()) {
            // For each present field, the field number is mixed in with factor 37 and then the
            // value with factor 53. Sub-messages count only when set, matching the presence check
            // in equals, while both strings always count.
            hash = (37 * hash) + PRICESTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getPriceStyle().hashCode();
        }
        if (hasDiscountStyle()) {
            hash = (37 * hash) + DISCOUNTSTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getDiscountStyle().hashCode();
        }
        if (hasVelronoStyle()) {
            hash = (37 * hash) + FANLISTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getVelronoStyle().hashCode();
        }
        hash = (37 * hash) + FANLITIP_FIELD_NUMBER;
        hash = (53 * hash) + getVelronoTip().hashCode();
        // The list is mixed in only when it is non-empty. An empty list compares equal to any
        // other empty list, so leaving it out keeps hashCode consistent with equals.
        if (getShareStyleCount() > 0) {
            hash = (37 * hash) + SHARESTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getShareStyleList().hashCode();
        }
        hash = (37 * hash) + TEMPLATE_FIELD_NUMBER;
        hash = (53 * hash) + getTemplate().hashCode();
        // unknownFields is the set held by the base class.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProductStyleBFVO parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // PARSER.parseFrom parses the bytes and then checks isInitialized. Any failure surfaces as
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static ProductStyleBFVO parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProductStyleBFVO parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ProductStyleBFVO parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProductStyleBFVO parseFrom(InputStream input)
            throws IOException {
        // The stream variants go through parseWithIOException so that I/O errors reach the caller
        // as their original IOException instead of a wrapped parse exception.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProductStyleBFVO parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProductStyleBFVO parseDelimitedFrom(InputStream input)
            throws IOException {
        // The delimited form first reads a varint byte length and then parses exactly that many
        // bytes, so several messages can be read one after another from one stream. At end of
        // stream it returns null.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ProductStyleBFVO parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProductStyleBFVO parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProductStyleBFVO parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // This is the instance-level factory used by generic Message code, and it returns the same
        // kind of fresh builder as newBuilder().
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Because the receiver is DEFAULT_INSTANCE, toBuilder skips merging and returns an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProductStyleBFVO prototype) {
        // Starts from an empty builder and merges the prototype, copying every set field of the
        // prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has no set fields, so merging it would change nothing and is
        // skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent passed here is told of changes made through this builder, which is how a
        // builder nested inside another builder marks its enclosing builder as changed.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * DEFAULT_INSTANCE is the shared, all-defaults message that every unset-field getter,
     * newBuilder and mergeFrom's early return compare against or start from.
     */
    private static final ProductStyleBFVO DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProductStyleBFVO();
    }

    public static ProductStyleBFVO getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ProductStyleBFVO>
            PARSER = new AbstractParser<ProductStyleBFVO>() {
        @Override
        public ProductStyleBFVO parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ProductStyleBFVO(input, extensionRegistry);
        }
    };

    public static Parser<ProductStyleBFVO> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProductStyleBFVO> getParserForType() {
        return PARSER;
    }

    @Override
    public ProductStyleBFVO getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasPriceStyle() {
        // Presence is tracked only through null for the three sub-message fields.
        return priceStyle_ != null;
    }

    public TextStyleBFVO getPriceStyle() {
        // getPriceStyle never returns null, so callers can chain calls on it. hasPriceStyle tells
        // an absent value apart from an explicitly set default.
        return priceStyle_ == null ? TextStyleBFVO.getDefaultInstance() : priceStyle_;
    }

    public TextStyleBFVOOrBuilder getPriceStyleOrBuilder() {
        // A built message is immutable, so it can serve as its own read-only view.
        return getPriceStyle();
    }

    @Override
    public boolean hasDiscountStyle() {
        return discountStyle_ != null;
    }

    public TextStyleBFVO getDiscountStyle() {
        return discountStyle_ == null ? TextStyleBFVO.getDefaultInstance() : discountStyle_;
    }

    public TextStyleBFVOOrBuilder getDiscountStyleOrBuilder() {
        return getDiscountStyle();
    }

    @Override
    public boolean hasVelronoStyle() {
        return velronoStyle_ != null;
    }

    public TextStyleBFVO getVelronoStyle() {
        return velronoStyle_ == null ? TextStyleBFVO.getDefaultInstance() : velronoStyle_;
    }

    public TextStyleBFVOOrBuilder getVelronoStyleOrBuilder() {
        return getVelronoStyle();
    }

    @Override
    public String getVelronoTip() {
        // This works like getTemplate: a ByteString held in the field is decoded once and the
        // String is cached in its place.
        Object ref = velronoTip_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            velronoTip_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getVelronoTipBytes() {
        // This works like getTemplateBytes, and it is what makes the writeTo optimisation noted
        // there work.
        Object ref = velronoTip_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            velronoTip_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Protobuf type {@code com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProductStyleBFVOOrBuilder {
        /**
         * In the builder, bit 0x10 means shareStyle_ is an ArrayList owned by this builder and
         * safe to modify in place. A clear bit means the list may be shared (the empty list, a
         * built message's list, or another message's list) and must be copied before any change.
         */
        private int bitField0_;

        /**
         * Each sub-message field has two stores, a plain value here and a lazily created
         * SingleFieldBuilderV3 next to it. Once the field builder exists, the plain value is set
         * to null and the field builder alone holds the data.
         */
        private TextStyleBFVO priceStyle_ = null;
        private SingleFieldBuilderV3<
                TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder> priceStyleBuilder_;
        private TextStyleBFVO discountStyle_ = null;
        private SingleFieldBuilderV3<
                TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder> discountStyleBuilder_;
        private TextStyleBFVO velronoStyle_ = null;
        private SingleFieldBuilderV3<
                TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder> velronoStyleBuilder_;
        private Object velronoTip_ = "";
        /**
         * This list becomes null once getShareStyleFieldBuilder has created shareStyleBuilder_.
         * After that, every list method in this builder goes through the field builder.
         */
        private List<ShareElementBFVO> shareStyle_ =
                Collections.emptyList();
        private RepeatedFieldBuilderV3<
                ShareElementBFVO, ShareElementBFVO.Builder, ShareElementBFVOOrBuilder> shareStyleBuilder_;
        private Object template_ = "";

        public static final Descriptors.Descriptor
        getDescriptor() {
            return CommonMsg.internal_static_com_velrono_protobuf_common_ProductStyleBFVO_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CommonMsg.internal_static_com_velrono_protobuf_common_ProductStyleBFVO_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProductStyleBFVO.class, ProductStyleBFVO.Builder.class);
        }

        // Construct using ProductStyleBFVO.newBuilder()
        private Builder() {
            // Used by toBuilder and newBuilder for a builder that has no parent.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // The parent is stored by the base class and is told of later changes through
            // onChanged.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a library-wide switch. When it is on, the list field
            // builder is created eagerly here instead of waiting for the first call that needs it.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getShareStyleFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // super.clear() resets state kept by the base class. The lines that follow put each
            // field back to the defaults set in the field declarations.
            super.clear();
            if (priceStyleBuilder_ == null) {
                priceStyle_ = null;
            } else {
                priceStyle_ = null;
                priceStyleBuilder_ = null;
            }
            if (discountStyleBuilder_ == null) {
                discountStyle_ = null;
            } else {
                discountStyle_ = null;
                discountStyleBuilder_ = null;
            }
            if (velronoStyleBuilder_ == null) {
                velronoStyle_ = null;
            } else {
                velronoStyle_ = null;
                velronoStyleBuilder_ = null;
            }
            velronoTip_ = "";

            // When no field builder exists, the list goes back to the shared empty list and the
            // ownership bit is cleared, so the next add allocates a fresh ArrayList. With a field
            // builder, the field builder empties itself instead.
            if (shareStyleBuilder_ == null) {
                shareStyle_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
            } else {
                shareStyleBuilder_.clear();
            }
            template_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CommonMsg.internal_static_com_velrono_protobuf_common_ProductStyleBFVO_descriptor;
        }

        @Override
        public ProductStyleBFVO getDefaultInstanceForType() {
            return ProductStyleBFVO.getDefaultInstance();
        }

        @Override
        public ProductStyleBFVO build() {
            // The only check is result.isInitialized(), which always returns true as shown above.
            // So build returns the same message buildPartial would and never throws here.
            ProductStyleBFVO result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProductStyleBFVO buildPartial() {
            // The private builder constructor only passes the builder to the base class. Every
            // field value is copied into result by the assignments below.
            ProductStyleBFVO result = new ProductStyleBFVO(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (priceStyleBuilder_ == null) {
                result.priceStyle_ = priceStyle_;
            } else {
                // The field builder produces the current sub-message, including any changes made
                // through a nested builder from getPriceStyleBuilder.
                result.priceStyle_ = priceStyleBuilder_.build();
            }
            if (discountStyleBuilder_ == null) {
                result.discountStyle_ = discountStyle_;
            } else {
                result.discountStyle_ = discountStyleBuilder_.build();
            }
            if (velronoStyleBuilder_ == null) {
                result.velronoStyle_ = velronoStyle_;
            } else {
                result.velronoStyle_ = velronoStyleBuilder_.build();
            }
            result.velronoTip_ = velronoTip_;
            if (shareStyleBuilder_ == null) {
                // The owned ArrayList is wrapped and the ownership bit cleared, so the new message
                // and this builder share one list that neither changes in place. For example,
                // after adding two elements and calling buildPartial, a third add first copies the
                // list, and the built message still has two elements.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    shareStyle_ = Collections.unmodifiableList(shareStyle_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.shareStyle_ = shareStyle_;
            } else {
                result.shareStyle_ = shareStyleBuilder_.build();
            }
            result.template_ = template_;
            result.bitField0_ = to_bitField0_;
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
            // Messages of this exact type take the typed field-by-field path. Any other Message
            // goes to the base class's reflection-based merge.
            if (other instanceof ProductStyleBFVO) {
                return mergeFrom((ProductStyleBFVO) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProductStyleBFVO other) {
            // Merging the default instance would change nothing, so it returns at once without
            // firing onChanged.
            if (other == ProductStyleBFVO.getDefaultInstance())
                return this;
            // Sub-messages are merged only when set in other, and a set value is combined
            // recursively with this builder's value rather than replacing it.
            if (other.hasPriceStyle()) {
                mergePriceStyle(other.getPriceStyle());
            }
            if (other.hasDiscountStyle()) {
                mergeDiscountStyle(other.getDiscountStyle());
            }
            if (other.hasVelronoStyle()) {
                mergeVelronoStyle(other.getVelronoStyle());
            }
            // A non-empty string in other replaces this builder's value, but an empty one leaves
            // it alone. Merging a message with velronoTip "" into a builder holding "x" keeps "x".
            if (!other.getVelronoTip().isEmpty()) {
                // The raw field is copied, whether String or ByteString, so no conversion happens
                // during the merge.
                velronoTip_ = other.velronoTip_;
                onChanged();
            }
            if (shareStyleBuilder_ == null) {
                if (!other.shareStyle_.isEmpty()) {
                    // When this builder's list is empty, it adopts other's list instead of copying
                    // it. The ownership bit is cleared so a later change here copies first and
                    // never touches other's list.
                    if (shareStyle_.isEmpty()) {
                        shareStyle_ = other.shareStyle_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        // Otherwise this builder takes its own copy if needed and appends, so
                        // merging [a] into [b] gives [b, a].
                        ensureShareStyleIsMutable();
                        shareStyle_.addAll(other.shareStyle_);
                    }
                    onChanged();
                }
            } else {
                if (!other.shareStyle_.isEmpty()) {
                    // An empty field builder is disposed and the list is adopted by reference as
                    // in the branch above. A new field builder is made only when the library
                    // switch requires one.
                    if (shareStyleBuilder_.isEmpty()) {
                        shareStyleBuilder_.dispose();
                        shareStyleBuilder_ = null;
                        shareStyle_ = other.shareStyle_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                        shareStyleBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getShareStyleFieldBuilder() : null;
                    } else {
                        // A non-empty field builder appends other's elements after its own.
                        shareStyleBuilder_.addAllMessages(other.shareStyle_);
                    }
                }
            }
            if (!other.getTemplate().isEmpty()) {
                template_ = other.template_;
                onChanged();
            }
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ProductStyleBFVO parsedMessage = null;
            try {
                // parsePartialFrom reads a whole message before anything is merged. If parsing
                // fails, this builder's state is changed only by the merge in the finally block.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The exception carries whatever the stream constructor had read before failing.
                parsedMessage = (ProductStyleBFVO) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Because this is a finally block, the partial data is merged into this builder
                // even when parsing failed, before the exception reaches the caller.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public boolean hasPriceStyle() {
            // The field counts as present once its field builder exists, even if no value was ever
            // set through it.
            return priceStyleBuilder_ != null || priceStyle_ != null;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public TextStyleBFVO getPriceStyle() {
            if (priceStyleBuilder_ == null) {
                return priceStyle_ == null ? TextStyleBFVO.getDefaultInstance() : priceStyle_;
            } else {
                // With a field builder present, the value comes from it, reflecting any edits made
                // through a nested builder.
                return priceStyleBuilder_.getMessage();
            }
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public Builder setPriceStyle(TextStyleBFVO value) {
            if (priceStyleBuilder_ == null) {
                // Passing null throws here rather than clearing the field. clearPriceStyle is the
                // way to unset it.
                if (value == null) {
                    throw new NullPointerException();
                }
                priceStyle_ = value;
                onChanged();
            } else {
                priceStyleBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public Builder setPriceStyle(
                TextStyleBFVO.Builder builderForValue) {
            if (priceStyleBuilder_ == null) {
                // build() takes a snapshot, so later changes to builderForValue do not reach this
                // field.
                priceStyle_ = builderForValue.build();
                onChanged();
            } else {
                priceStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public Builder mergePriceStyle(TextStyleBFVO value) {
            if (priceStyleBuilder_ == null) {
                // An existing value is merged with value through a temporary TextStyleBFVO
                // builder, and a missing one is replaced by value as it stands.
                if (priceStyle_ != null) {
                    priceStyle_ =
                            TextStyleBFVO.newBuilder(priceStyle_).mergeFrom(value).buildPartial();
                } else {
                    priceStyle_ = value;
                }
                onChanged();
            } else {
                priceStyleBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public Builder clearPriceStyle() {
            // Either way the field ends up unset, so a later buildPartial copies null and the
            // built message reports hasPriceStyle false.
            if (priceStyleBuilder_ == null) {
                priceStyle_ = null;
                onChanged();
            } else {
                priceStyle_ = null;
                priceStyleBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public TextStyleBFVO.Builder getPriceStyleBuilder() {

            // onChanged runs before the nested builder is handed out because the caller is
            // expected to edit through it. Creating the field builder also marks the field
            // present. A fresh builder that only calls getPriceStyleBuilder() builds a message
            // whose hasPriceStyle is true, with default content.
            onChanged();
            return getPriceStyleFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        public TextStyleBFVOOrBuilder getPriceStyleOrBuilder() {
            if (priceStyleBuilder_ != null) {
                // A field builder may offer a live builder view rather than a built message, which
                // avoids building just to read.
                return priceStyleBuilder_.getMessageOrBuilder();
            } else {
                return priceStyle_ == null ?
                        TextStyleBFVO.getDefaultInstance() : priceStyle_;
            }
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO priceStyle = 1;</code>
         */
        private SingleFieldBuilderV3<
                TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>
        getPriceStyleFieldBuilder() {
            // Created on first need from the current value, or from the default instance if the
            // field is unset. getParentForChildren lets edits inside the nested builder reach this
            // builder's change tracking.
            if (priceStyleBuilder_ == null) {
                priceStyleBuilder_ = new SingleFieldBuilderV3<
                        TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>(
                        getPriceStyle(),
                        getParentForChildren(),
                        isClean());
                // After hand-over, priceStyleBuilder_ alone holds the value. Every accessor above
                // tests priceStyleBuilder_ first for this reason.
                priceStyle_ = null;
            }
            return priceStyleBuilder_;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public boolean hasDiscountStyle() {
            // discountStyle uses the same two-store rule as priceStyle, counting as present once
            // either store holds something.
            return discountStyleBuilder_ != null || discountStyle_ != null;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public TextStyleBFVO getDiscountStyle() {
            if (discountStyleBuilder_ == null) {
                return discountStyle_ == null ? TextStyleBFVO.getDefaultInstance() : discountStyle_;
            } else {
                return discountStyleBuilder_.getMessage();
            }
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public Builder setDiscountStyle(TextStyleBFVO value) {
            if (discountStyleBuilder_ == null) {
                // A null value is rejected with NullPointerException, the same as setPriceStyle.
                if (value == null) {
                    throw new NullPointerException();
                }
                discountStyle_ = value;
                onChanged();
            } else {
                discountStyleBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public Builder setDiscountStyle(
                TextStyleBFVO.Builder builderForValue) {
            if (discountStyleBuilder_ == null) {
                discountStyle_ = builderForValue.build();
                onChanged();
            } else {
                discountStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public Builder mergeDiscountStyle(TextStyleBFVO value) {
            if (discountStyleBuilder_ == null) {
                // This merges into an existing value, or adopts value when the field was unset,
                // mirroring mergePriceStyle.
                if (discountStyle_ != null) {
                    discountStyle_ =
                            TextStyleBFVO.newBuilder(discountStyle_).mergeFrom(value).buildPartial();
                } else {
                    discountStyle_ = value;
                }
                onChanged();
            } else {
                discountStyleBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public Builder clearDiscountStyle() {
            if (discountStyleBuilder_ == null) {
                discountStyle_ = null;
                onChanged();
            } else {
                discountStyle_ = null;
                discountStyleBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public TextStyleBFVO.Builder getDiscountStyleBuilder() {

            // As with getPriceStyleBuilder, this marks discountStyle present from here on, even if
            // the nested builder is never edited.
            onChanged();
            return getDiscountStyleFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        public TextStyleBFVOOrBuilder getDiscountStyleOrBuilder() {
            if (discountStyleBuilder_ != null) {
                return discountStyleBuilder_.getMessageOrBuilder();
            } else {
                return discountStyle_ == null ?
                        TextStyleBFVO.getDefaultInstance() : discountStyle_;
            }
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO discountStyle = 2;</code>
         */
        private SingleFieldBuilderV3<
                TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>
        getDiscountStyleFieldBuilder() {
            if (discountStyleBuilder_ == null) {
                discountStyleBuilder_ = new SingleFieldBuilderV3<
                        TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>(
                        getDiscountStyle(),
                        getParentForChildren(),
                        isClean());
                discountStyle_ = null;
            }
            return discountStyleBuilder_;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public boolean hasVelronoStyle() {
            // velronoStyle follows the same presence rule as the other two sub-message fields.
            return velronoStyleBuilder_ != null || velronoStyle_ != null;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public TextStyleBFVO getVelronoStyle() {
            if (velronoStyleBuilder_ == null) {
                return velronoStyle_ == null ? TextStyleBFVO.getDefaultInstance() : velronoStyle_;
            } else {
                return velronoStyleBuilder_.getMessage();
            }
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public Builder setVelronoStyle(TextStyleBFVO value) {
            if (velronoStyleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                velronoStyle_ = value;
                onChanged();
            } else {
                velronoStyleBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public Builder setVelronoStyle(
                TextStyleBFVO.Builder builderForValue) {
            if (velronoStyleBuilder_ == null) {
                velronoStyle_ = builderForValue.build();
                onChanged();
            } else {
                velronoStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public Builder mergeVelronoStyle(TextStyleBFVO value) {
            if (velronoStyleBuilder_ == null) {
                // The merge rules are the same as for mergePriceStyle, with the existing value
                // combined with value field by field.
                if (velronoStyle_ != null) {
                    velronoStyle_ =
                            TextStyleBFVO.newBuilder(velronoStyle_).mergeFrom(value).buildPartial();
                } else {
                    velronoStyle_ = value;
                }
                onChanged();
            } else {
                velronoStyleBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public Builder clearVelronoStyle() {
            if (velronoStyleBuilder_ == null) {
                velronoStyle_ = null;
                onChanged();
            } else {
                velronoStyle_ = null;
                velronoStyleBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public TextStyleBFVO.Builder getVelronoStyleBuilder() {

            // This marks velronoStyle present and hands out the nested builder from its field
            // builder.
            onChanged();
            return getVelronoStyleFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        public TextStyleBFVOOrBuilder getVelronoStyleOrBuilder() {
            if (velronoStyleBuilder_ != null) {
                return velronoStyleBuilder_.getMessageOrBuilder();
            } else {
                return velronoStyle_ == null ?
                        TextStyleBFVO.getDefaultInstance() : velronoStyle_;
            }
        }

        /**
         * <code>.com.velrono.protobuf.common.TextStyleBFVO velronoStyle = 3;</code>
         */
        private SingleFieldBuilderV3<
                TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>
        getVelronoStyleFieldBuilder() {
            // Same hand-over as getPriceStyleFieldBuilder: velronoStyle_ is nulled once the field
            // builder exists.
            if (velronoStyleBuilder_ == null) {
                velronoStyleBuilder_ = new SingleFieldBuilderV3<
                        TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>(
                        getVelronoStyle(),
                        getParentForChildren(),
                        isClean());
                velronoStyle_ = null;
            }
            return velronoStyleBuilder_;
        }

        /**
         * <code>string velronoTip = 4;</code>
         */
        public String getVelronoTip() {
            // The branches are in reverse order compared with the message class, but the result is
            // the same: a ByteString is decoded once and the String is cached.
            Object ref = velronoTip_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                velronoTip_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string velronoTip = 4;</code>
         */
        public ByteString
        getVelronoTipBytes() {
            Object ref = velronoTip_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                velronoTip_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string velronoTip = 4;</code>
         */
        public Builder setVelronoTip(
                String value) {
            // Only null is rejected here, and a Java String needs no UTF-8 check. An empty string
            // is accepted and acts the same as unset, since writeTo skips it.
            if (value == null) {
                throw new NullPointerException();
            }

            velronoTip_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string velronoTip = 4;</code>
         */
        public Builder clearVelronoTip() {

            // The default instance's value is the "" set in the private constructor.
            velronoTip_ = getDefaultInstance().getVelronoTip();
            onChanged();
            return this;
        }

        /**
         * <code>string velronoTip = 4;</code>
         */
        public Builder setVelronoTipBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, so the message cannot hold a
            // string field that would fail readStringRequireUtf8 when parsed back.
            checkByteStringIsUtf8(value);

            velronoTip_ = value;
            onChanged();
            return this;
        }

        private void ensureShareStyleIsMutable() {
            // This is the copy-on-write step. A list that is not owned (bit clear) is copied into
            // a fresh ArrayList, and the bit is set so later changes skip the copy.
            if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                shareStyle_ = new ArrayList<ShareElementBFVO>(shareStyle_);
                bitField0_ |= 0x00000010;
            }
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public List<ShareElementBFVO> getShareStyleList() {
            if (shareStyleBuilder_ == null) {
                // The wrapper stops callers from editing the builder's list directly, which would
                // skip the ownership bit and onChanged.
                return Collections.unmodifiableList(shareStyle_);
            } else {
                return shareStyleBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public int getShareStyleCount() {
            if (shareStyleBuilder_ == null) {
                return shareStyle_.size();
            } else {
                return shareStyleBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public ShareElementBFVO getShareStyle(int index) {
            if (shareStyleBuilder_ == null) {
                return shareStyle_.get(index);
            } else {
                return shareStyleBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder setShareStyle(
                int index, ShareElementBFVO value) {
            if (shareStyleBuilder_ == null) {
                // Nulls are rejected before the list is copied, so a failed call leaves the list
                // unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureShareStyleIsMutable();
                // An index outside 0 to size-1 throws IndexOutOfBoundsException, after the list
                // may already have been copied by ensureShareStyleIsMutable.
                shareStyle_.set(index, value);
                onChanged();
            } else {
                shareStyleBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder setShareStyle(
                int index, ShareElementBFVO.Builder builderForValue) {
            if (shareStyleBuilder_ == null) {
                ensureShareStyleIsMutable();
                shareStyle_.set(index, builderForValue.build());
                onChanged();
            } else {
                shareStyleBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder addShareStyle(ShareElementBFVO value) {
            if (shareStyleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureShareStyleIsMutable();
                shareStyle_.add(value);
                onChanged();
            } else {
                shareStyleBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder addShareStyle(
                int index, ShareElementBFVO value) {
            if (shareStyleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureShareStyleIsMutable();
                // Inserting at an index shifts later elements right; index may equal the current
                // size to append.
                shareStyle_.add(index, value);
                onChanged();
            } else {
                shareStyleBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder addShareStyle(
                ShareElementBFVO.Builder builderForValue) {
            if (shareStyleBuilder_ == null) {
                ensureShareStyleIsMutable();
                // The element is built at call time, so later edits to builderForValue are not
                // reflected in the list.
                shareStyle_.add(builderForValue.build());
                onChanged();
            } else {
                shareStyleBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder addShareStyle(
                int index, ShareElementBFVO.Builder builderForValue) {
            if (shareStyleBuilder_ == null) {
                ensureShareStyleIsMutable();
                shareStyle_.add(index, builderForValue.build());
                onChanged();
            } else {
                shareStyleBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder addAllShareStyle(
                Iterable<? extends ShareElementBFVO> values) {
            if (shareStyleBuilder_ == null) {
                // The list is made owned first, so appending never writes into a list shared with
                // a built message.
                ensureShareStyleIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, shareStyle_);
                onChanged();
            } else {
                shareStyleBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder clearShareStyle() {
            if (shareStyleBuilder_ == null) {
                // Dropping back to the shared empty list avoids copying, and clearing the bit
                // forces a fresh ArrayList on the next add.
                shareStyle_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
            } else {
                shareStyleBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public Builder removeShareStyle(int index) {
            if (shareStyleBuilder_ == null) {
                ensureShareStyleIsMutable();
                // The element at index is removed and later elements shift left, for example [a,
                // b, c] with index 1 becomes [a, c].
                shareStyle_.remove(index);
                onChanged();
            } else {
                shareStyleBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public ShareElementBFVO.Builder getShareStyleBuilder(
                int index) {
            // This forces the list into its field builder, after which shareStyle_ is null and
            // every list method takes the field-builder branch.
            return getShareStyleFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public ShareElementBFVOOrBuilder getShareStyleOrBuilder(
                int index) {
            if (shareStyleBuilder_ == null) {
                return shareStyle_.get(index);
            } else {
                return shareStyleBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public List<? extends ShareElementBFVOOrBuilder>
        getShareStyleOrBuilderList() {
            if (shareStyleBuilder_ != null) {
                return shareStyleBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(shareStyle_);
            }
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public ShareElementBFVO.Builder addShareStyleBuilder() {
            // Appends a new default element and returns its builder, so the caller fills the
            // element in place.
            return getShareStyleFieldBuilder().addBuilder(
                    ShareElementBFVO.getDefaultInstance());
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public ShareElementBFVO.Builder addShareStyleBuilder(
                int index) {
            return getShareStyleFieldBuilder().addBuilder(
                    index, ShareElementBFVO.getDefaultInstance());
        }

        /**
         * <code>repeated .com.velrono.protobuf.common.ShareElementBFVO shareStyle = 5;</code>
         */
        public List<ShareElementBFVO.Builder>
        getShareStyleBuilderList() {
            // This also forces the field builder into existence, like the other builder-returning
            // list methods.
            return getShareStyleFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                ShareElementBFVO, ShareElementBFVO.Builder, ShareElementBFVOOrBuilder>
        getShareStyleFieldBuilder() {
            if (shareStyleBuilder_ == null) {
                shareStyleBuilder_ = new RepeatedFieldBuilderV3<
                        ShareElementBFVO, ShareElementBFVO.Builder, ShareElementBFVOOrBuilder>(
                        shareStyle_,
                        ((bitField0_ & 0x00000010) == 0x00000010),
                        getParentForChildren(),
                        isClean());
                // The list now belongs to the field builder, and keeping a second reference here
                // would let the two get out of step.
                shareStyle_ = null;
            }
            return shareStyleBuilder_;
        }

        /**
         * <code>string template = 6;</code>
         */
        public String getTemplate() {
            // This decodes a ByteString value once and caches the String, the same as
            // getVelronoTip above.
            Object ref = template_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                template_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string template = 6;</code>
         */
        public ByteString
        getTemplateBytes() {
            Object ref = template_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref
                        );
                // The encoded form is cached, so a following getTemplateBytes call returns the
                // same ByteString without encoding again.
                template_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string template = 6;</code>
         */
        public Builder setTemplate(
                String value) {
            // An empty template is stored as given, but writeTo will omit it just as for an unset
            // field.
            if (value == null) {
                throw new NullPointerException();
            }

            template_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string template = 6;</code>
         */
        public Builder clearTemplate() {

            // Resets to "", the value the private constructor gave the default instance.
            template_ = getDefaultInstance().getTemplate();
            onChanged();
            return this;
        }

        /**
         * <code>string template = 6;</code>
         */
        public Builder setTemplateBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected here, keeping this field readable by the
            // readStringRequireUtf8 call in the parser.
            checkByteStringIsUtf8(value);

            template_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }
    }
}
