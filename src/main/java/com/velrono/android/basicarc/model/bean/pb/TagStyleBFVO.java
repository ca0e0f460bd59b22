/*
 * Holds a tag's style as an immutable protocol buffer message with seven fields: four text values
 * (color, gradient color, background color, corner), an int alignment, and two nested messages for
 * margin and font. Bytes enter through the shared PARSER, whose parsePartialFrom runs the stream
 * constructor's tag loop. writeTo and getSerializedSize walk the same fields in field-number order
 * and skip any field still at its default. A Builder gathers values, and buildPartial copies them
 * into a new instance. Text fields are cached as either a String or a UTF-8 ByteString and
 * converted lazily by their getters, and unknown fields are skipped on read and never kept.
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
import java.io.InputStream;

//protobuf标签样式
public  final class TagStyleBFVO extends
        GeneratedMessageV3 implements TagStyleBFVOOrBuilder {
private static final long serialVersionUID = 0L;
    // Use TagStyleBFVO.newBuilder() to construct.
    private TagStyleBFVO(GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial calls this, and it then copies every field into the new
        // instance by hand.
        super(builder);
    }
    private TagStyleBFVO() {
        // Text starts empty and alignment zero, while margin_ and font_ stay null, so hasMargin
        // and hasFont report false until a value is read or copied in.
        color_ = "";
        align_ = 0;
        gradientColor_ = "";
        bgColor_ = "";
        corner_ = "";
    }

    /**
     * Always reports an empty set, so unknown fields that the parser skips are never exposed to
     * callers.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }
    private TagStyleBFVO(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so any field missing from the input keeps its empty or zero
        // value.
        this();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns (fieldNumber << 3) | wireType and returns 0 once the input is
                // exhausted; the cases below match those combined values.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag with no case of its own is skipped and its data discarded;
                        // skipField returns false on an end-group tag, which also ends the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 is field 1 shifted left by 3 and ORed with wire type 2
                    // (length-delimited), so it carries color.
                    case 10: {
                        // Bytes that are not valid UTF-8 make this throw
                        // InvalidProtocolBufferException, which the catch below turns into a
                        // partial result.
                        String s = input.readStringRequireUtf8();

                        // If the same field appears twice in the input, the later value overwrites
                        // the earlier one.
                        color_ = s;
                        break;
                    }
                    // 16 is (2 << 3) | 0, meaning field 2 encoded as a varint.
                    case 16: {

                        align_ = input.readInt32();
                        break;
                    }
                    // 26 is (3 << 3) | 2, meaning the embedded margin message.
                    case 26: {
                        com.velrono.android.basicarc.model.bean.pb.MarginBFVO.Builder subBuilder = null;
                        // A repeated margin is merged rather than replaced: fields set in the
                        // first copy and absent from the second survive, while fields set in both
                        // take the second value.
                        if (margin_ != null) {
                            subBuilder = margin_.toBuilder();
                        }
                        margin_ = input.readMessage(com.velrono.android.basicarc.model.bean.pb.MarginBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(margin_);
                            // buildPartial is used so the merged result is not checked for
                            // required fields.
                            margin_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 34 is (4 << 3) | 2, meaning the embedded font message, which is merged
                    // across repeats in the same way as margin.
                    case 34: {
                        FontBFVO.Builder subBuilder = null;
                        if (font_ != null) {
                            subBuilder = font_.toBuilder();
                        }
                        font_ = input.readMessage(FontBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(font_);
                            font_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 42 is (5 << 3) | 2, meaning gradientColor.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        gradientColor_ = s;
                        break;
                    }
                    // 50 is (6 << 3) | 2, meaning bgColor.
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        bgColor_ = s;
                        break;
                    }
                    // 58 is (7 << 3) | 2, meaning corner.
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        corner_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled instance is attached, so Builder.mergeFrom can recover and merge
            // every field read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped so callers see a single exception type, again
            // carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This sits in finally, so it runs whether parsing succeeded or failed.
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor lives on ActivityMsg and drives reflective access, equality fallback and
        // hashCode.
        return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_TagStyleBFVO_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table to this class and its Builder on first
        // use, so reflective get and set work on both.
        return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_TagStyleBFVO_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        TagStyleBFVO.class, TagStyleBFVO.Builder.class);
    }

    public static final int COLOR_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString for the same text. It is volatile, so a converted form
     * stored by one thread is seen whole by others.
     */
    private volatile Object color_;
    /**
     * <pre>
     *颜色
     * </pre>
     *
     * <code>string color = 1;</code>
     */
    public String getColor() {
        // The field is read once into a local, so the type check and the cast see the same object
        // even if another thread swaps the form in between.
        Object ref = color_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded text replaces the bytes, so later calls skip UTF-8 decoding.
            color_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *颜色
     * </pre>
     *
     * <code>string color = 1;</code>
     */
    public ByteString
    getColorBytes() {
        // writeTo and getSerializedSize call this, so after serialization the field holds bytes
        // until getColor is called again.
        Object ref = color_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            color_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ALIGN_FIELD_NUMBER = 2;
    /**
     * Zero is the default and is never written to the wire.
     */
    private int align_;
    /**
     * <pre>
     *文字对其方式
     * </pre>
     *
     * <code>int32 align = 2;</code>
     */
    public int getAlign() {
        return align_;
    }

    public static final int MARGIN_FIELD_NUMBER = 3;
    /**
     * A null value means the margin is unset; getMargin hides this by returning the default
     * instance, so only hasMargin can tell the two cases apart.
     */
    private com.velrono.android.basicarc.model.bean.pb.MarginBFVO margin_;
    /**
     * <pre>
     *标签外边框距
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
     */
    public boolean hasMargin() {
        return margin_ != null;
    }
    /**
     * <pre>
     *标签外边框距
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
     */
    public com.velrono.android.basicarc.model.bean.pb.MarginBFVO getMargin() {
        return margin_ == null ? com.velrono.android.basicarc.model.bean.pb.MarginBFVO.getDefaultInstance() : margin_;
    }
    /**
     * <pre>
     *标签外边框距
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
     */
    public com.velrono.android.basicarc.model.bean.pb.MarginBFVOOrBuilder getMarginOrBuilder() {
        // An immutable message has no live builder, so the message itself serves as the read view.
        return getMargin();
    }

    public static final int FONT_FIELD_NUMBER = 4;
    /**
     * Null means unset, just as for margin_.
     */
    private FontBFVO font_;
    /**
     * <pre>
     *字体样式
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
     */
    public boolean hasFont() {
        // Presence is tracked by null, not by content, so a font set to its default instance still
        // counts as present.
        return font_ != null;
    }
    /**
     * <pre>
     *字体样式
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
     */
    public FontBFVO getFont() {
        return font_ == null ? FontBFVO.getDefaultInstance() : font_;
    }
    /**
     * <pre>
     *字体样式
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
     */
    public FontBFVOOrBuilder getFontOrBuilder() {
        return getFont();
    }

    public static final int GRADIENTCOLOR_FIELD_NUMBER = 5;
    /**
     * Uses the same String or ByteString caching as color_.
     */
    private volatile Object gradientColor_;
    /**
     * <pre>
     *渐变颜色
     * </pre>
     *
     * <code>string gradientColor = 5;</code>
     */
    public String getGradientColor() {
        Object ref = gradientColor_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            gradientColor_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *渐变颜色
     * </pre>
     *
     * <code>string gradientColor = 5;</code>
     */
    public ByteString
    getGradientColorBytes() {
        Object ref = gradientColor_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            gradientColor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int BGCOLOR_FIELD_NUMBER = 6;
    /**
     * Uses the same String or ByteString caching as color_.
     */
    private volatile Object bgColor_;
    /**
     * <pre>
     *背景颜色
     * </pre>
     *
     * <code>string bgColor = 6;</code>
     */
    public String getBgColor() {
        Object ref = bgColor_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            bgColor_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *背景颜色
     * </pre>
     *
     * <code>string bgColor = 6;</code>
     */
    public ByteString
    getBgColorBytes() {
        Object ref = bgColor_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            bgColor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CORNER_FIELD_NUMBER = 7;
    /**
     * Uses the same String or ByteString caching as color_.
     */
    private volatile Object corner_;
    /**
     * <pre>
     *圆角
     * </pre>
     *
     * <code>string corner = 7;</code>
     */
    public String getCorner() {
        Object ref = corner_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            corner_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *圆角
     * </pre>
     *
     * <code>string corner = 7;</code>
     */
    public ByteString
    getCornerBytes() {
        Object ref = corner_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            corner_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * A value of -1 means not yet computed and 1 means initialized; nothing here ever stores 0, so
     * the check always ends true.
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
        // An empty string is the default and is left out. The getColorBytes call also caches the
        // bytes, so writeString receives a ByteString.
        if (!getColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, color_);
        }
        // writeInt32 sign-extends, so a negative alignment such as -1 takes a 10-byte varint after
        // its 1-byte tag.
        if (align_ != 0) {
            output.writeInt32(2, align_);
        }
        // Presence decides this, not content: a margin set to an empty message is still written,
        // as a 1-byte tag plus a zero length.
        if (margin_ != null) {
            output.writeMessage(3, getMargin());
        }
        if (font_ != null) {
            output.writeMessage(4, getFont());
        }
        if (!getGradientColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, gradientColor_);
        }
        if (!getBgColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, bgColor_);
        }
        if (!getCornerBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, corner_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A memoized value of -1 means not computed; otherwise the cached value is returned,
        // because field values never change after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getColorBytes().isEmpty()) {
            // For example, color "red" adds 1 tag byte, 1 length byte and 3 data bytes, so 5 in
            // all.
            size += GeneratedMessageV3.computeStringSize(1, color_);
        }
        if (align_ != 0) {
            // For example, align 1 adds 2 bytes (tag and a one-byte varint), while align -1 adds
            // 11.
            size += CodedOutputStream
                    .computeInt32Size(2, align_);
        }
        if (margin_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getMargin());
        }
        if (font_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getFont());
        }
        if (!getGradientColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, gradientColor_);
        }
        if (!getBgColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, bgColor_);
        }
        if (!getCornerBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, corner_);
        }
        // Caching is only correct because this sum follows exactly the same skip rules as writeTo.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another type fall back to the base class's descriptor-driven comparison.
        if (!(obj instanceof TagStyleBFVO)) {
            return super.equals(obj);
        }
        TagStyleBFVO other = (TagStyleBFVO) obj;

        boolean result = true;
        // Text is compared as decoded Strings, so one side holding bytes and the other a String
        // still compares equal.
        result = result && getColor()
                .equals(other.getColor());
        result = result && (getAlign()
                == other.getAlign());
        // Presence must match first: an unset margin and a margin set to its default instance
        // return equal getMargin values, yet they differ here.
        result = result && (hasMargin() == other.hasMargin());
        if (hasMargin()) {
            result = result && getMargin()
                    .equals(other.getMargin());
        }
        result = result && (hasFont() == other.hasFont());
        if (hasFont()) {
            result = result && getFont()
                    .equals(other.getFont());
        }
        result = result && getGradientColor()
                .equals(other.getGradientColor());
        result = result && getBgColor()
                .equals(other.getBgColor());
        result = result && getCorner()
                .equals(other.getCorner());
        return result;
    }

    @Override
    public int hashCode() {
        // Zero marks a value not yet computed, so a message whose hash really is 0 recomputes it
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each field number is mixed in before its value, so the same value in two different
        // fields changes the hash differently.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + COLOR_FIELD_NUMBER;
        hash = (53 * hash) + getColor().hashCode();
        hash = (37 * hash) + ALIGN_FIELD_NUMBER;
        hash = (53 * hash) + getAlign();
        // Unset nested messages are left out entirely, which keeps the hash consistent with
        // equals' presence check.
        if (hasMargin()) {
            hash = (37 * hash) + MARGIN_FIELD_NUMBER;
            hash = (53 * hash) + getMargin().hashCode();
        }
        if (hasFont()) {
            hash = (37 * hash) + FONT_FIELD_NUMBER;
            hash = (53 * hash) + getFont().hashCode();
        }
        hash = (37 * hash) + GRADIENTCOLOR_FIELD_NUMBER;
        hash = (53 * hash) + getGradientColor().hashCode();
        hash = (37 * hash) + BGCOLOR_FIELD_NUMBER;
        hash = (53 * hash) + getBgColor().hashCode();
        hash = (37 * hash) + CORNER_FIELD_NUMBER;
        hash = (53 * hash) + getCorner().hashCode();
        // unknownFields is inherited from the base class and is mixed in last.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    /**
     * The byte-based overloads report malformed input as InvalidProtocolBufferException from
     * PARSER.
     */
    public static TagStyleBFVO parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TagStyleBFVO parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TagStyleBFVO parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TagStyleBFVO parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream-based overloads go through parseWithIOException, so a failure in the underlying
     * stream surfaces as its own IOException rather than being wrapped.
     */
    public static TagStyleBFVO parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static TagStyleBFVO parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes. By protobuf convention it
     * returns null if the stream is already at its end.
     */
    public static TagStyleBFVO parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static TagStyleBFVO parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static TagStyleBFVO parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static TagStyleBFVO parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Because toBuilder special-cases the default instance, this yields an empty Builder
        // without any merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TagStyleBFVO prototype) {
        // Merging copies only non-default fields, which still reproduces every value of prototype,
        // since skipped fields equal the builder's defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent receives change notices once this builder is nested inside another.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     *protobuf标签样式
     * </pre>
     *
     * Protobuf type {@code com.velrono.android.basicarc.model.bean.pb.TagStyleBFVO}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            TagStyleBFVOOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Returns the same descriptor as the message class, so reflection sees both as one
            // type.
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_TagStyleBFVO_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_TagStyleBFVO_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TagStyleBFVO.class, Builder.class);
        }

        // Construct using com.velrono.android.basicarc.model.bean.pb.TagStyleBFVO.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // The base class is cleared first; each field below is then reset to the value the
            // no-arg message constructor uses.
            super.clear();
            color_ = "";

            align_ = 0;

            // Both branches null margin_. Dropping marginBuilder_ also detaches any nested builder
            // handed out earlier, so edits made through it no longer reach this builder.
            if (marginBuilder_ == null) {
                margin_ = null;
            } else {
                margin_ = null;
                marginBuilder_ = null;
            }
            // Same reset as margin, applied to font and its builder.
            if (fontBuilder_ == null) {
                font_ = null;
            } else {
                font_ = null;
                fontBuilder_ = null;
            }
            gradientColor_ = "";

            bgColor_ = "";

            corner_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_TagStyleBFVO_descriptor;
        }

        @Override
        public TagStyleBFVO getDefaultInstanceForType() {
            return TagStyleBFVO.getDefaultInstance();
        }

        @Override
        public TagStyleBFVO build() {
            TagStyleBFVO result = buildPartial();
            // TagStyleBFVO.isInitialized always returns true, so this never throws and build gives
            // the same result as buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TagStyleBFVO buildPartial() {
            TagStyleBFVO result = new TagStyleBFVO(this);
            // Text fields are shared by reference in whichever form they hold; both String and
            // ByteString are immutable, so sharing is harmless.
            result.color_ = color_;
            result.align_ = align_;
            if (marginBuilder_ == null) {
                result.margin_ = margin_;
            } else {
                // In builder mode the nested builder's current state is built here, at the moment
                // of the call.
                result.margin_ = marginBuilder_.build();
            }
            if (fontBuilder_ == null) {
                result.font_ = font_;
            } else {
                result.font_ = fontBuilder_.build();
            }
            result.gradientColor_ = gradientColor_;
            result.bgColor_ = bgColor_;
            result.corner_ = corner_;
            // onBuilt marks this builder clean, so the next change is reported to a parent builder
            // if one exists.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        /**
         * These overrides only narrow the return type to Builder for chaining; the work is done by
         * the base class.
         */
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
        @Override
        public Builder mergeFrom(Message other) {
            // A TagStyleBFVO goes to the typed merge below, and any other message goes through the
            // base class's reflective merge.
            if (other instanceof TagStyleBFVO) {
                return mergeFrom((TagStyleBFVO)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(TagStyleBFVO other) {
            // The shared default instance has nothing set, so it is skipped by identity.
            if (other == TagStyleBFVO.getDefaultInstance()) return this;
            // Only non-default values overwrite. With builder color "red", an other color of ""
            // keeps "red", while "blue" replaces it.
            if (!other.getColor().isEmpty()) {
                color_ = other.color_;
                onChanged();
            }
            // Since zero counts as unset, a zero alignment in other can never clear a non-zero one
            // already in the builder.
            if (other.getAlign() != 0) {
                setAlign(other.getAlign());
            }
            if (other.hasMargin()) {
                // Nested messages are merged field by field through mergeMargin, not replaced.
                mergeMargin(other.getMargin());
            }
            if (other.hasFont()) {
                mergeFont(other.getFont());
            }
            if (!other.getGradientColor().isEmpty()) {
                gradientColor_ = other.gradientColor_;
                onChanged();
            }
            if (!other.getBgColor().isEmpty()) {
                bgColor_ = other.bgColor_;
                onChanged();
            }
            if (!other.getCorner().isEmpty()) {
                corner_ = other.corner_;
                onChanged();
            }
            // This runs even when every field was skipped, so a merge always counts as a change.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no checks to fail, so build never rejects this builder's state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            TagStyleBFVO parsedMessage = null;
            try {
                // Parsing goes through the message's stream constructor, so the same tag rules and
                // last-wins behavior apply.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partly read message is recovered from the exception before it is
                // rethrown.
                parsedMessage = (TagStyleBFVO) e.getUnfinishedMessage();
                // If the parse error wrapped an IOException, the original IOException is thrown
                // instead.
                throw e.unwrapIOException();
            } finally {
                // Because this sits in finally, fields read before an error are still merged into
                // the builder before the exception leaves.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as the empty string and may later hold a ByteString after setColorBytes or
         * getColorBytes.
         */
        private Object color_ = "";
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 1;</code>
         */
        public String getColor() {
            Object ref = color_;
            // Bytes are decoded once and the String is stored back, so the next call returns it
            // directly.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                color_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 1;</code>
         */
        public ByteString
        getColorBytes() {
            Object ref = color_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                color_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 1;</code>
         */
        public Builder setColor(
                String value) {
            // Null is rejected; clearColor is the way to reset the field.
            if (value == null) {
                throw new NullPointerException();
            }

            color_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 1;</code>
         */
        public Builder clearColor() {

            // This resets to the default instance's value, the empty string, which writeTo then
            // omits.
            color_ = getDefaultInstance().getColor();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>string color = 1;</code>
         */
        public Builder setColorBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 raises IllegalArgumentException here, so the field can always be
            // decoded later.
            checkByteStringIsUtf8(value);

            color_ = value;
            onChanged();
            return this;
        }

        private int align_ ;
        /**
         * <pre>
         *文字对其方式
         * </pre>
         *
         * <code>int32 align = 2;</code>
         */
        public int getAlign() {
            return align_;
        }
        /**
         * <pre>
         *文字对其方式
         * </pre>
         *
         * <code>int32 align = 2;</code>
         */
        public Builder setAlign(int value) {

            // Any int is accepted, but 0 behaves as unset: writeTo omits it and mergeFrom does not
            // copy it.
            align_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *文字对其方式
         * </pre>
         *
         * <code>int32 align = 2;</code>
         */
        public Builder clearAlign() {

            align_ = 0;
            onChanged();
            return this;
        }

        /**
         * At most one of margin_ and marginBuilder_ carries the value. Once getMarginFieldBuilder
         * creates the field builder, margin_ is nulled and the builder takes over.
         */
        private com.velrono.android.basicarc.model.bean.pb.MarginBFVO margin_ = null;
        private SingleFieldBuilderV3<
                com.velrono.android.basicarc.model.bean.pb.MarginBFVO, com.velrono.android.basicarc.model.bean.pb.MarginBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.MarginBFVOOrBuilder> marginBuilder_;
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public boolean hasMargin() {
            // Either holder counts, so after getMarginBuilder this reports true even if the caller
            // never sets anything.
            return marginBuilder_ != null || margin_ != null;
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public com.velrono.android.basicarc.model.bean.pb.MarginBFVO getMargin() {
            if (marginBuilder_ == null) {
                return margin_ == null ? com.velrono.android.basicarc.model.bean.pb.MarginBFVO.getDefaultInstance() : margin_;
            } else {
                // In builder mode this builds the nested builder's current state.
                return marginBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public Builder setMargin(com.velrono.android.basicarc.model.bean.pb.MarginBFVO value) {
            // In plain mode null is rejected here; in builder mode the value goes to the field
            // builder.
            if (marginBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                margin_ = value;
                onChanged();
            } else {
                // The field builder reports the change through the parent it was given, so no
                // onChanged call is made here.
                marginBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public Builder setMargin(
                com.velrono.android.basicarc.model.bean.pb.MarginBFVO.Builder builderForValue) {
            if (marginBuilder_ == null) {
                // The builder's state is captured now, so later edits to builderForValue do not
                // reach this field.
                margin_ = builderForValue.build();
                onChanged();
            } else {
                marginBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public Builder mergeMargin(com.velrono.android.basicarc.model.bean.pb.MarginBFVO value) {
            if (marginBuilder_ == null) {
                if (margin_ != null) {
                    // An existing margin is merged with value into a new message, so the fields
                    // value leaves unset are kept.
                    margin_ =
                            com.velrono.android.basicarc.model.bean.pb.MarginBFVO.newBuilder(margin_).mergeFrom(value).buildPartial();
                } else {
                    // With nothing set yet, value is taken as it is.
                    margin_ = value;
                }
                onChanged();
            } else {
                marginBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public Builder clearMargin() {
            // In builder mode, dropping marginBuilder_ detaches any nested builder handed out
            // earlier.
            if (marginBuilder_ == null) {
                margin_ = null;
                onChanged();
            } else {
                margin_ = null;
                marginBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public com.velrono.android.basicarc.model.bean.pb.MarginBFVO.Builder getMarginBuilder() {

            // onChanged runs first because the caller may edit the returned builder. Even
            // unedited, the margin then counts as present, and buildPartial includes an empty
            // margin that writeTo emits.
            onChanged();
            return getMarginFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        public com.velrono.android.basicarc.model.bean.pb.MarginBFVOOrBuilder getMarginOrBuilder() {
            // Returns a live view without building a message, unlike getMargin.
            if (marginBuilder_ != null) {
                return marginBuilder_.getMessageOrBuilder();
            } else {
                return margin_ == null ?
                        com.velrono.android.basicarc.model.bean.pb.MarginBFVO.getDefaultInstance() : margin_;
            }
        }
        /**
         * <pre>
         *标签外边框距
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.MarginBFVO margin = 3;</code>
         */
        private SingleFieldBuilderV3<
                com.velrono.android.basicarc.model.bean.pb.MarginBFVO, com.velrono.android.basicarc.model.bean.pb.MarginBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.MarginBFVOOrBuilder>
        getMarginFieldBuilder() {
            // The field builder is created on first use, seeded with the current margin (or the
            // default instance) and this builder's clean state.
            if (marginBuilder_ == null) {
                marginBuilder_ = new SingleFieldBuilderV3<
                        com.velrono.android.basicarc.model.bean.pb.MarginBFVO, com.velrono.android.basicarc.model.bean.pb.MarginBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.MarginBFVOOrBuilder>(
                        getMargin(),
                        getParentForChildren(),
                        isClean());
                // Nulling margin_ leaves the field builder as the single holder, which hasMargin,
                // getMargin and buildPartial rely on.
                margin_ = null;
            }
            return marginBuilder_;
        }

        /**
         * Font uses the same two-holder scheme as margin: font_ until getFontFieldBuilder runs,
         * then fontBuilder_.
         */
        private FontBFVO font_ = null;
        private SingleFieldBuilderV3<
                FontBFVO, FontBFVO.Builder, FontBFVOOrBuilder> fontBuilder_;
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public boolean hasFont() {
            return fontBuilder_ != null || font_ != null;
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public FontBFVO getFont() {
            if (fontBuilder_ == null) {
                return font_ == null ? FontBFVO.getDefaultInstance() : font_;
            } else {
                return fontBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public Builder setFont(FontBFVO value) {
            // Null is rejected only in plain mode, exactly as in setMargin.
            if (fontBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                font_ = value;
                onChanged();
            } else {
                fontBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public Builder setFont(
                FontBFVO.Builder builderForValue) {
            if (fontBuilder_ == null) {
                // The builder's state is captured at call time, just as in the margin overload.
                font_ = builderForValue.build();
                onChanged();
            } else {
                fontBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public Builder mergeFont(FontBFVO value) {
            if (fontBuilder_ == null) {
                if (font_ != null) {
                    // An existing font is merged with value, so the fields value leaves unset are
                    // kept.
                    font_ =
                            FontBFVO.newBuilder(font_).mergeFrom(value).buildPartial();
                } else {
                    font_ = value;
                }
                onChanged();
            } else {
                fontBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public Builder clearFont() {
            // In builder mode, dropping fontBuilder_ detaches any nested builder handed out
            // earlier.
            if (fontBuilder_ == null) {
                font_ = null;
                onChanged();
            } else {
                font_ = null;
                fontBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public FontBFVO.Builder getFontBuilder() {

            // After this call hasFont is true even if the returned builder is never edited.
            onChanged();
            return getFontFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        public FontBFVOOrBuilder getFontOrBuilder() {
            if (fontBuilder_ != null) {
                return fontBuilder_.getMessageOrBuilder();
            } else {
                return font_ == null ?
                        FontBFVO.getDefaultInstance() : font_;
            }
        }
        /**
         * <pre>
         *字体样式
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.FontBFVO font = 4;</code>
         */
        private SingleFieldBuilderV3<
                FontBFVO, FontBFVO.Builder, FontBFVOOrBuilder>
        getFontFieldBuilder() {
            // Created on first use and seeded with the current font or the default instance.
            if (fontBuilder_ == null) {
                fontBuilder_ = new SingleFieldBuilderV3<
                        FontBFVO, FontBFVO.Builder, FontBFVOOrBuilder>(
                        getFont(),
                        getParentForChildren(),
                        isClean());
                // Nulling font_ makes fontBuilder_ the only holder of the value.
                font_ = null;
            }
            return fontBuilder_;
        }

        /**
         * Uses the same String or ByteString caching as the builder's color_.
         */
        private Object gradientColor_ = "";
        /**
         * <pre>
         *渐变颜色
         * </pre>
         *
         * <code>string gradientColor = 5;</code>
         */
        public String getGradientColor() {
            Object ref = gradientColor_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                gradientColor_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *渐变颜色
         * </pre>
         *
         * <code>string gradientColor = 5;</code>
         */
        public ByteString
        getGradientColorBytes() {
            Object ref = gradientColor_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                gradientColor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *渐变颜色
         * </pre>
         *
         * <code>string gradientColor = 5;</code>
         */
        public Builder setGradientColor(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            gradientColor_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *渐变颜色
         * </pre>
         *
         * <code>string gradientColor = 5;</code>
         */
        public Builder clearGradientColor() {

            // Resets to the empty string taken from the default instance.
            gradientColor_ = getDefaultInstance().getGradientColor();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *渐变颜色
         * </pre>
         *
         * <code>string gradientColor = 5;</code>
         */
        public Builder setGradientColorBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 raises IllegalArgumentException before the field changes.
            checkByteStringIsUtf8(value);

            gradientColor_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the same String or ByteString caching as the builder's color_.
         */
        private Object bgColor_ = "";
        /**
         * <pre>
         *背景颜色
         * </pre>
         *
         * <code>string bgColor = 6;</code>
         */
        public String getBgColor() {
            Object ref = bgColor_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                bgColor_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *背景颜色
         * </pre>
         *
         * <code>string bgColor = 6;</code>
         */
        public ByteString
        getBgColorBytes() {
            Object ref = bgColor_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                bgColor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *背景颜色
         * </pre>
         *
         * <code>string bgColor = 6;</code>
         */
        public Builder setBgColor(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bgColor_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *背景颜色
         * </pre>
         *
         * <code>string bgColor = 6;</code>
         */
        public Builder clearBgColor() {

            // Resets to the empty string taken from the default instance.
            bgColor_ = getDefaultInstance().getBgColor();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *背景颜色
         * </pre>
         *
         * <code>string bgColor = 6;</code>
         */
        public Builder setBgColorBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 raises IllegalArgumentException before the field changes.
            checkByteStringIsUtf8(value);

            bgColor_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the same String or ByteString caching as the builder's color_.
         */
        private Object corner_ = "";
        /**
         * <pre>
         *圆角
         * </pre>
         *
         * <code>string corner = 7;</code>
         */
        public String getCorner() {
            Object ref = corner_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                corner_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *圆角
         * </pre>
         *
         * <code>string corner = 7;</code>
         */
        public ByteString
        getCornerBytes() {
            Object ref = corner_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                corner_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *圆角
         * </pre>
         *
         * <code>string corner = 7;</code>
         */
        public Builder setCorner(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            corner_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *圆角
         * </pre>
         *
         * <code>string corner = 7;</code>
         */
        public Builder clearCorner() {

            // Resets to the empty string taken from the default instance.
            corner_ = getDefaultInstance().getCorner();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *圆角
         * </pre>
         *
         * <code>string corner = 7;</code>
         */
        public Builder setCornerBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 raises IllegalArgumentException before the field changes.
            checkByteStringIsUtf8(value);

            corner_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // The given set is ignored and the builder returned, matching the message's
            // getUnknownFields, which always reports an empty set.
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // The given set is ignored here as well, so unknown fields never accumulate in the
            // builder.
            return this;
        }
    }

    /**
     * This shared empty message is compared by identity in toBuilder and mergeFrom, and it stands
     * in for unset margin and font values elsewhere.
     */
    private static final TagStyleBFVO DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new TagStyleBFVO();
    }

    public static TagStyleBFVO getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<TagStyleBFVO>
            PARSER = new AbstractParser<TagStyleBFVO>() {
        @Override
        public TagStyleBFVO parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse creates a fresh instance through the stream constructor. AbstractParser's
            // parseFrom methods then check isInitialized, which always passes here.
            return new TagStyleBFVO(input, extensionRegistry);
        }
    };

    public static Parser<TagStyleBFVO> parser() {
        // Returns the same single instance as getParserForType.
        return PARSER;
    }

    @Override
    public Parser<TagStyleBFVO> getParserForType() {
        return PARSER;
    }

    @Override
    public TagStyleBFVO getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
