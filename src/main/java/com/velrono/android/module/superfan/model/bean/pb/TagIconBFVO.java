/*
 * Holds up to three optional image sub-messages as an immutable protobuf message, with a mutable
 * Builder for assembling one. They are fields 1, 2 and 3, each an ImageBFVO. Every static
 * parseFrom and parseDelimitedFrom goes through PARSER into the private stream constructor, which
 * reads tags until end of input. Output goes through writeTo, and getSerializedSize computes and
 * caches its length. The Builder keeps each field either as a plain message reference or, once a
 * nested builder is requested, inside a SingleFieldBuilderV3, and buildPartial copies whichever
 * holds the value into a new instance. Unknown fields read from the wire are skipped and not kept,
 * and the Builder ignores attempts to set or merge them.
 */
package com.velrono.android.module.superfan.model.bean.pb;

import com.velrono.android.basicarc.model.bean.pb.ImageBFVO;
import com.velrono.android.basicarc.model.bean.pb.ImageBFVOOrBuilder;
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

/**
 * Presence of each field is tracked only by nullness: a null reference means unset, and the
 * getters then return ImageBFVO's default instance instead of null, so callers must use the has
 * methods to tell an empty image from an absent one.
 */
public final class TagIconBFVO extends GeneratedMessageV3 implements TagIconBFVOOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use TagIconBFVO.newBuilder() to construct.
    private TagIconBFVO(GeneratedMessageV3.Builder<?> builder) {
        // Called only from Builder.buildPartial, which assigns the three fields directly on the
        // new instance right after this call.
        super(builder);
    }

    /**
     * Leaves all three fields null; it backs DEFAULT_INSTANCE and is the starting state of the
     * parsing constructor.
     */
    private TagIconBFVO() {
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Always reports an empty set, in line with the parsing constructor, which drops
        // unrecognised fields with skipField instead of collecting them.
        return UnknownFieldSet.getDefaultInstance();
    }

    private TagIconBFVO(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the empty state so that a field counts as present only if its tag is
        // actually read below.
        this();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop; every other tag packs
                // the field number and wire type as (number << 3) | type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10:
                        ImageBFVO.Builder subBuilder = null;
                        // If field 1 already appeared earlier in the same input, the new
                        // occurrence is merged into the earlier one instead of replacing it, which
                        // is how protobuf treats a singular message field seen more than once.
                        if (icon_ != null) {
                            subBuilder = icon_.toBuilder();
                        }
                        icon_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(icon_);
                            // buildPartial is used so the merged value is kept without an
                            // initialization check.
                            icon_ = subBuilder.buildPartial();
                        }

                        break;
                    // 18 is field 2, length-delimited: (2 << 3) | 2; a repeat occurrence is merged
                    // the same way as for field 1.
                    case 18:
                        ImageBFVO.Builder subBuilder1 = null;
                        if (actIcon_ != null) {
                            subBuilder1 = actIcon_.toBuilder();
                        }
                        actIcon_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder1 != null) {
                            subBuilder1.mergeFrom(actIcon_);
                            actIcon_ = subBuilder1.buildPartial();
                        }

                        break;
                    // 26 is field 3, length-delimited: (3 << 3) | 2; repeats are merged as above.
                    case 26:
                        ImageBFVO.Builder subBuilder2 = null;
                        if (commonIcon_ != null) {
                            subBuilder2 = commonIcon_.toBuilder();
                        }
                        commonIcon_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder2 != null) {
                            subBuilder2.mergeFrom(commonIcon_);
                            commonIcon_ = subBuilder2.buildPartial();
                        }

                        break;
                    // Any other tag, including a known field number with an unexpected wire type,
                    // is skipped; skipField returns false on an end-group tag, and that also stops
                    // the loop.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so
            // Builder.mergeFrom(CodedInputStream, ...) can still merge what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Wraps plain I/O failures so this constructor only ever throws
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message handed out through the
            // exception is finalized.
            this.makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor lives in BrandMsg; it drives reflection-based access and also feeds hashCode
     * through getDescriptorForType.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_TagIconBFVO_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds reflection accessors for this class and its
        // Builder the first time they are needed.
        return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_TagIconBFVO_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        TagIconBFVO.class, Builder.class);
    }

    /**
     * Wire field number of icon, also mixed into hashCode so that equal images in different fields
     * hash differently.
     */
    public static final int ICON_FIELD_NUMBER = 1;
    private ImageBFVO icon_;

    @Override
    public boolean hasIcon() {
        return icon_ != null;
    }

    @Override
    public ImageBFVO getIcon() {
        // Never returns null; an unset field reads as the shared empty image.
        return icon_ == null ? ImageBFVO.getDefaultInstance() : icon_;
    }

    @Override
    public ImageBFVOOrBuilder getIconOrBuilder() {
        // The message is immutable, so it serves as its own read-only view.
        return getIcon();
    }

    public static final int ACTICON_FIELD_NUMBER = 2;
    private ImageBFVO actIcon_;

    @Override
    public boolean hasActIcon() {
        return actIcon_ != null;
    }

    @Override
    public ImageBFVO getActIcon() {
        return actIcon_ == null ? ImageBFVO.getDefaultInstance() : actIcon_;
    }

    @Override
    public ImageBFVOOrBuilder getActIconOrBuilder() {
        return getActIcon();
    }

    public static final int COMMONICON_FIELD_NUMBER = 3;
    private ImageBFVO commonIcon_;

    @Override
    public boolean hasCommonIcon() {
        return commonIcon_ != null;
    }

    @Override
    public ImageBFVO getCommonIcon() {
        return commonIcon_ == null ? ImageBFVO.getDefaultInstance() : commonIcon_;
    }

    @Override
    public ImageBFVOOrBuilder getCommonIconOrBuilder() {
        return getCommonIcon();
    }

    /**
     * -1 means not yet checked and 1 means initialized; the check result is cached here.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // The message declares no fields that must be present, so the check always succeeds and 1
        // is cached for later calls.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Fields are written in ascending field-number order and unset ones emit nothing, so the
        // default instance serializes to zero bytes.
        if (icon_ != null) {
            output.writeMessage(1, getIcon());
        }
        if (actIcon_ != null) {
            output.writeMessage(2, getActIcon());
        }
        if (commonIcon_ != null) {
            output.writeMessage(3, getCommonIcon());
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; caching holds because the fields can't change
        // after construction.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (icon_ != null) {
            // computeMessageSize counts the tag byte, the varint length prefix and the payload: an
            // icon whose own encoding is 5 bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, getIcon());
        }
        if (actIcon_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getActIcon());
        }
        if (commonIcon_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getCommonIcon());
        }
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types are handed to the superclass comparison instead of returning
        // false directly.
        if (!(obj instanceof TagIconBFVO)) {
            return super.equals(obj);
        }
        TagIconBFVO other = (TagIconBFVO) obj;

        boolean result = true;
        // Presence must match before contents are compared, so an unset icon and an icon set to an
        // empty image compare unequal.
        result = result && (hasIcon() == other.hasIcon());
        if (hasIcon()) {
            result = result && getIcon()
                    .equals(other.getIcon());
        }
        result = result && (hasActIcon() == other.hasActIcon());
        if (hasActIcon()) {
            result = result && getActIcon()
                    .equals(other.getActIcon());
        }
        result = result && (hasCommonIcon() == other.hasCommonIcon());
        if (hasCommonIcon()) {
            result = result && getCommonIcon()
                    .equals(other.getCommonIcon());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that truly came out as 0 would simply be recomputed on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Example: with only icon set, hash goes 41, then 19*41 + descriptorHash, then 37*h + 1,
        // then 53*h + iconHash, and finally 29*h + unknownFields.hashCode(), all in wrapping int
        // arithmetic.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasIcon()) {
            hash = (37 * hash) + ICON_FIELD_NUMBER;
            hash = (53 * hash) + getIcon().hashCode();
        }
        if (hasActIcon()) {
            hash = (37 * hash) + ACTICON_FIELD_NUMBER;
            hash = (53 * hash) + getActIcon().hashCode();
        }
        if (hasCommonIcon()) {
            hash = (37 * hash) + COMMONICON_FIELD_NUMBER;
            hash = (53 * hash) + getCommonIcon().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static TagIconBFVO parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // The ByteString and byte[] forms report malformed input as
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static TagIconBFVO parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TagIconBFVO parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TagIconBFVO parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TagIconBFVO parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The stream forms go through parseWithIOException so a plain I/O error surfaces as
        // IOException rather than wrapped in a parse exception.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static TagIconBFVO parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TagIconBFVO parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix and then exactly that many bytes, which lets several
        // messages sit back to back on one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static TagIconBFVO parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TagIconBFVO parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static TagIconBFVO parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Going through toBuilder on DEFAULT_INSTANCE yields a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(TagIconBFVO prototype) {
        // Copies only the fields set in prototype; a null prototype is not guarded against here.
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
        // The parent is kept so that edits made through this nested builder are reported back to
        // the enclosing builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.velrono.android.module.superfan.model.bean.pb.TagIconBFVO}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder>
            implements TagIconBFVOOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_TagIconBFVO_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_TagIconBFVO_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TagIconBFVO.class, Builder.class);
        }

        // Construct using TagIconBFVO.newBuilder()
        private Builder() {
            // Each of the three fields lives in one of two places: the plain reference, or, after
            // getFieldBuilder has run, a SingleFieldBuilderV3 that owns the value while the plain
            // reference is set to null; the accessors below check which one is in use.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent that is told when this builder changes.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // Both branches null the plain reference; the second also drops the field builder,
            // since hasIcon would otherwise still report true.
            if (iconBuilder_ == null) {
                icon_ = null;
            } else {
                icon_ = null;
                iconBuilder_ = null;
            }
            if (actIconBuilder_ == null) {
                actIcon_ = null;
            } else {
                actIcon_ = null;
                actIconBuilder_ = null;
            }
            if (commonIconBuilder_ == null) {
                commonIcon_ = null;
            } else {
                commonIcon_ = null;
                commonIconBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_TagIconBFVO_descriptor;
        }

        @Override
        public TagIconBFVO getDefaultInstanceForType() {
            return TagIconBFVO.getDefaultInstance();
        }

        @Override
        public TagIconBFVO build() {
            // Adds the isInitialized check on top of buildPartial; for this message that check
            // always passes.
            TagIconBFVO result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public TagIconBFVO buildPartial() {
            // Each field is taken from its field builder when one exists, building a snapshot of
            // it, and otherwise the plain reference is shared as is.
            TagIconBFVO result = new TagIconBFVO(this);
            if (iconBuilder_ == null) {
                result.icon_ = icon_;
            } else {
                result.icon_ = iconBuilder_.build();
            }
            if (actIconBuilder_ == null) {
                result.actIcon_ = actIcon_;
            } else {
                result.actIcon_ = actIconBuilder_.build();
            }
            if (commonIconBuilder_ == null) {
                result.commonIcon_ = commonIcon_;
            } else {
                result.commonIcon_ = commonIconBuilder_.build();
            }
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
            // This override and the next four only narrow the return type to Builder and leave the
            // work to the base class.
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
            // A TagIconBFVO goes to the typed merge below; any other Message is merged through the
            // reflection-based base implementation.
            if (other instanceof TagIconBFVO) {
                return mergeFrom((TagIconBFVO) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(TagIconBFVO other) {
            // Identity check against the default instance: it has no field set, so merging it
            // would change nothing.
            if (other == TagIconBFVO.getDefaultInstance())
                return this;
            // Only fields set on other are merged; fields unset there leave this builder's values
            // untouched.
            if (other.hasIcon()) {
                mergeIcon(other.getIcon());
            }
            if (other.hasActIcon()) {
                mergeActIcon(other.getActIcon());
            }
            if (other.hasCommonIcon()) {
                mergeCommonIcon(other.getCommonIcon());
            }
            onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            TagIconBFVO parsedMessage = null;
            try {
                // parsePartialFrom runs the private parsing constructor through PARSER.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the partial message attached by the parsing constructor; the finally
                // block merges it, so fields read before the error are kept even though the
                // exception is rethrown, and unwrapIOException rethrows the underlying IOException
                // when that was the cause.
                parsedMessage = (TagIconBFVO) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Plain storage for field 1, used only while iconBuilder_ is null.
         */
        private ImageBFVO icon_;
        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> iconBuilder_;

        public boolean hasIcon() {
            // Either holder being non-null counts as set; a field builder counts as set even if it
            // only holds the empty image.
            return iconBuilder_ != null || icon_ != null;
        }

        public ImageBFVO getIcon() {
            if (iconBuilder_ == null) {
                return icon_ == null ? ImageBFVO.getDefaultInstance() : icon_;
            } else {
                return iconBuilder_.getMessage();
            }
        }

        /**
         * Null is rejected in plain mode; in builder mode the value is handed to the field
         * builder.
         */
        public Builder setIcon(ImageBFVO value) {
            if (iconBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                icon_ = value;

                onChanged();
            } else {
                iconBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setIcon(
                ImageBFVO.Builder builderForValue) {
            if (iconBuilder_ == null) {
                // builderForValue is built once here, so later edits to that builder are not seen
                // by this one.
                icon_ = builderForValue.build();
                onChanged();
            } else {
                iconBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges field by field into an existing icon: if the current icon sets one field and
         * value sets another, the result has both, and fields set in both take value's.
         */
        public Builder mergeIcon(ImageBFVO value) {
            if (iconBuilder_ == null) {
                if (icon_ != null) {
                    icon_ =
                            ImageBFVO.newBuilder(icon_).mergeFrom(value).buildPartial();
                } else {
                    // With nothing present yet, value is adopted as is without copying.
                    icon_ = value;
                }
                onChanged();
            } else {
                iconBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearIcon() {
            if (iconBuilder_ == null) {
                icon_ = null;
                onChanged();
            } else {
                // In builder mode the field builder is discarded, so the next access starts again
                // in plain mode with the field unset.
                icon_ = null;
                iconBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches the field to builder mode; edits made through the returned ImageBFVO.Builder
         * flow back into this builder and show up at the next build.
         */
        public ImageBFVO.Builder getIconBuilder() {

            onChanged();
            return getIconFieldBuilder().getBuilder();
        }

        /**
         * Returns a live view while a field builder exists, otherwise the stored message or the
         * empty image.
         */
        public ImageBFVOOrBuilder getIconOrBuilder() {
            if (iconBuilder_ != null) {
                return iconBuilder_.getMessageOrBuilder();
            } else {
                return icon_ == null ?
                        ImageBFVO.getDefaultInstance() : icon_;
            }
        }

        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getIconFieldBuilder() {
            // Created lazily, seeded with the current value, or the empty image if unset; icon_ is
            // then nulled so the field builder is the only holder of the value.
            if (iconBuilder_ == null) {
                iconBuilder_ = new SingleFieldBuilderV3<>(
                        getIcon(),
                        getParentForChildren(),
                        isClean());
                icon_ = null;
            }
            return iconBuilder_;
        }

        /**
         * Field 2 uses the same two-mode storage as icon_: plain reference until
         * getActIconFieldBuilder creates actIconBuilder_.
         */
        private ImageBFVO actIcon_;
        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> actIconBuilder_;

        public boolean hasActIcon() {
            return actIconBuilder_ != null || actIcon_ != null;
        }

        public ImageBFVO getActIcon() {
            if (actIconBuilder_ == null) {
                return actIcon_ == null ? ImageBFVO.getDefaultInstance() : actIcon_;
            } else {
                return actIconBuilder_.getMessage();
            }
        }

        /**
         * Same null rule as setIcon: rejected here in plain mode, otherwise forwarded to the field
         * builder.
         */
        public Builder setActIcon(ImageBFVO value) {
            if (actIconBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                actIcon_ = value;

                onChanged();
            } else {
                actIconBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setActIcon(
                ImageBFVO.Builder builderForValue) {
            if (actIconBuilder_ == null) {
                actIcon_ = builderForValue.build();
                onChanged();
            } else {
                actIconBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Same field-by-field merge as mergeIcon when a value is already present.
         */
        public Builder mergeActIcon(ImageBFVO value) {
            if (actIconBuilder_ == null) {
                if (actIcon_ != null) {
                    actIcon_ =
                            ImageBFVO.newBuilder(actIcon_).mergeFrom(value).buildPartial();
                } else {
                    actIcon_ = value;
                }
                onChanged();
            } else {
                actIconBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearActIcon() {
            if (actIconBuilder_ == null) {
                actIcon_ = null;
                onChanged();
            } else {
                // Drops the field builder so hasActIcon reports false afterwards.
                actIcon_ = null;
                actIconBuilder_ = null;
            }

            return this;
        }

        public ImageBFVO.Builder getActIconBuilder() {

            // Calling this turns on builder mode for field 2 for the rest of this builder's life,
            // until cleared.
            onChanged();
            return getActIconFieldBuilder().getBuilder();
        }

        public ImageBFVOOrBuilder getActIconOrBuilder() {
            if (actIconBuilder_ != null) {
                return actIconBuilder_.getMessageOrBuilder();
            } else {
                return actIcon_ == null ?
                        ImageBFVO.getDefaultInstance() : actIcon_;
            }
        }

        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getActIconFieldBuilder() {
            if (actIconBuilder_ == null) {
                // Seeded with the current field 2 value before actIcon_ is nulled, so no data is
                // lost in the switch.
                actIconBuilder_ = new SingleFieldBuilderV3<>(
                        getActIcon(),
                        getParentForChildren(),
                        isClean());
                actIcon_ = null;
            }
            return actIconBuilder_;
        }

        /**
         * Field 3 follows the same two-mode storage as the other two fields.
         */
        private ImageBFVO commonIcon_;
        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> commonIconBuilder_;

        public boolean hasCommonIcon() {
            return commonIconBuilder_ != null || commonIcon_ != null;
        }

        public ImageBFVO getCommonIcon() {
            if (commonIconBuilder_ == null) {
                return commonIcon_ == null ? ImageBFVO.getDefaultInstance() : commonIcon_;
            } else {
                return commonIconBuilder_.getMessage();
            }
        }

        public Builder setCommonIcon(ImageBFVO value) {
            if (commonIconBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Stored by reference; later reads return this same instance until it is replaced
                // or merged.
                commonIcon_ = value;

                onChanged();
            } else {
                commonIconBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setCommonIcon(
                ImageBFVO.Builder builderForValue) {
            if (commonIconBuilder_ == null) {
                commonIcon_ = builderForValue.build();
                onChanged();
            } else {
                commonIconBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Same merge rule as the other two fields: combine with an existing value, or adopt value
         * when unset.
         */
        public Builder mergeCommonIcon(ImageBFVO value) {
            if (commonIconBuilder_ == null) {
                if (commonIcon_ != null) {
                    commonIcon_ =
                            ImageBFVO.newBuilder(commonIcon_).mergeFrom(value).buildPartial();
                } else {
                    commonIcon_ = value;
                }
                onChanged();
            } else {
                commonIconBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearCommonIcon() {
            if (commonIconBuilder_ == null) {
                commonIcon_ = null;
                onChanged();
            } else {
                // Drops the field builder so hasCommonIcon reports false afterwards.
                commonIcon_ = null;
                commonIconBuilder_ = null;
            }

            return this;
        }

        public ImageBFVO.Builder getCommonIconBuilder() {

            onChanged();
            return getCommonIconFieldBuilder().getBuilder();
        }

        public ImageBFVOOrBuilder getCommonIconOrBuilder() {
            if (commonIconBuilder_ != null) {
                return commonIconBuilder_.getMessageOrBuilder();
            } else {
                return commonIcon_ == null ?
                        ImageBFVO.getDefaultInstance() : commonIcon_;
            }
        }

        private SingleFieldBuilderV3<
                ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getCommonIconFieldBuilder() {
            if (commonIconBuilder_ == null) {
                // Seeded with the current field 3 value before commonIcon_ is nulled, so the field
                // builder becomes the only holder.
                commonIconBuilder_ = new SingleFieldBuilderV3<>(
                        getCommonIcon(),
                        getParentForChildren(),
                        isClean());
                commonIcon_ = null;
            }
            return commonIconBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Discards the given set, matching getUnknownFields and the parser, which never keep
            // unknown fields.
            return this;
        }

    }


    // @@protoc_insertion_point(class_scope:com.velrono.android.module.superfan.model.bean.pb.TagIconBFVO)
    private static final TagIconBFVO DEFAULT_INSTANCE;

    static {
        // A single empty instance with all fields null, shared as the default value, the seed for
        // newBuilder and the identity check in mergeFrom.
        DEFAULT_INSTANCE = new TagIconBFVO();
    }

    public static TagIconBFVO getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<TagIconBFVO>
            PARSER = new AbstractParser<TagIconBFVO>() {
        @Override
        public TagIconBFVO parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new TagIconBFVO(input, extensionRegistry);
        }
    };

    public static Parser<TagIconBFVO> parser() {
        // Exposes the same PARSER that the static parse methods use.
        return PARSER;
    }

    @Override
    public Parser<TagIconBFVO> getParserForType() {
        return PARSER;
    }

    @Override
    public TagIconBFVO getDefaultInstanceForType() {
        // Returns the same shared instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
