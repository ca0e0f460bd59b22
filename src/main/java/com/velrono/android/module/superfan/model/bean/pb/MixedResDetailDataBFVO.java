/*
 * Holds two ordered lists of nested messages, brand entries under field 1 and product entries
 * under field 2, and converts them to and from the protobuf wire format. Bytes come in through the
 * static parse methods, which hand them to PARSER; its constructor reads tags and appends each
 * entry to its list, then freezes both lists. A Builder collects entries either in plain lists or
 * in per-field RepeatedFieldBuilderV3 instances, and buildPartial passes its lists to a new
 * read-only message. Serialization runs the other way through writeTo and getSerializedSize, which
 * visit both lists in the same order.
 */
package com.velrono.android.module.superfan.model.bean.pb;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances have no setters: their lists are only assigned in constructors or by the Builder
 * during buildPartial, so every memoized value computed from them stays valid.
 */
public final class MixedResDetailDataBFVO extends GeneratedMessageV3
        implements MixedResDetailDataBFVOOrBuilder {
    /**
     * Field numbers as they appear in the wire tags; hashCode also mixes them in so the two lists
     * hash differently even when their contents match.
     */
    public static final int BRANDLIST_FIELD_NUMBER = 1;
    public static final int PRODUCTLIST_FIELD_NUMBER = 2;
    /**
     * Shared empty message with both lists empty; newBuilder, toBuilder and mergeFrom compare
     * against it by identity to skip needless work.
     */
    private static final MixedResDetailDataBFVO DEFAULT_INSTANCE;
    private static final long serialVersionUID = 0L;
    private static final Parser<MixedResDetailDataBFVO> PARSER;

    static {
        // DEFAULT_INSTANCE is created before PARSER, so the parser can be used as soon as the
        // class is loaded without touching a half-built default.
        DEFAULT_INSTANCE = new MixedResDetailDataBFVO();
        PARSER = new AbstractParser<MixedResDetailDataBFVO>() {
            @Override
            public MixedResDetailDataBFVO parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Returns the message even when it is incomplete; callers such as
                // AbstractParser.parseFrom decide whether to check isInitialized, which is always
                // true for this type.
                return new MixedResDetailDataBFVO(input, extensionRegistry);
            }
        };
    }

    /**
     * Starts as the shared empty list and is replaced by an unmodifiable ArrayList only when at
     * least one brand entry is parsed or built.
     */
    private List<BrandBFVO> brandList_;
    /**
     * Three-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    private List<ProductBFVO> productList_;

    /**
     * Used for DEFAULT_INSTANCE and as the first step of parsing, so a message with no entries
     * shares the empty list instead of allocating one.
     */
    private MixedResDetailDataBFVO() {
        brandList_ = Collections.emptyList();
        productList_ = Collections.emptyList();
    }

    /**
     * Reads tag/value pairs until the end of input, keeping entries in the order they appear,
     * duplicates included.
     */
    private MixedResDetailDataBFVO(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Bit 1 records that brandList_ has been swapped for a fresh ArrayList, bit 2 the same for
        // productList_; the finally block uses them to know which lists to wrap.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type, and readTag
                // returns 0 once the input is exhausted.
                final int tag = input.readTag();
                switch (tag) {
                    // Tag 0 signals the end of the stream, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default:
                        // Fields with other numbers are skipped and not kept, since this class
                        // keeps no unknown-field set; skipField returns false on an end-group tag,
                        // which also stops the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10): a length-prefixed
                    // BrandBFVO that readMessage parses through that type's own parser.
                    case 10:
                        // The first brand entry replaces the shared empty list with a private
                        // ArrayList; later entries reuse it, so the empty list itself is never
                        // modified.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            brandList_ = new ArrayList<BrandBFVO>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        brandList_.add
                                (input.readMessage(BrandBFVO.parser(), extensionRegistry));
                        break;
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18), a length-prefixed
                    // ProductBFVO, handled like the brand case with bit 2.
                    case 18:
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            productList_ = new ArrayList<ProductBFVO>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        productList_.add
                                (input.readMessage(ProductBFVO.parser(), extensionRegistry));
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches whatever was read so far, so a caller such as Builder.mergeFrom can still
            // merge the partial result before the exception propagates.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so this constructor throws only
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even the partial message attached to an exception
            // holds read-only lists.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                brandList_ = Collections.unmodifiableList(brandList_);
            }
            if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
                productList_ = Collections.unmodifiableList(productList_);
            }
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Leaves both lists unset here; Builder.buildPartial assigns them right after this call
     * returns.
     */
    private MixedResDetailDataBFVO(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static MixedResDetailDataBFVO getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MixedResDetailDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDetailDataBFVO_descriptor;
    }

    public static Builder newBuilder() {
        // Builders start from DEFAULT_INSTANCE, which toBuilder turns into a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MixedResDetailDataBFVO prototype) {
        // Copies the prototype's entries into a new Builder; the prototype itself is not changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as the message, so several
     * messages can share one stream; by the library's contract it returns null if the stream is
     * already at its end.
     */
    public static MixedResDetailDataBFVO parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static MixedResDetailDataBFVO parseDelimitedFrom(java.io.InputStream input,
                                                            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses the whole input as one message and throws InvalidProtocolBufferException on malformed
     * bytes.
     */
    public static MixedResDetailDataBFVO parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MixedResDetailDataBFVO parseFrom(ByteString data,
                                                   ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The CodedInputStream and InputStream variants report underlying I/O errors as IOException
     * rather than wrapping them.
     */
    public static MixedResDetailDataBFVO parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MixedResDetailDataBFVO parseFrom(CodedInputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MixedResDetailDataBFVO parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MixedResDetailDataBFVO parseFrom(java.io.InputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MixedResDetailDataBFVO parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MixedResDetailDataBFVO parseFrom(byte[] data,
                                                   ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<MixedResDetailDataBFVO> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity check first, so comparing a message with itself skips the list comparison.
        if (obj == this) {
            return true;
        }
        // Any other type, including a Builder, is handed to the superclass comparison instead of
        // being treated as unequal right away.
        if (!(obj instanceof MixedResDetailDataBFVO)) {
            return super.equals(obj);
        }
        MixedResDetailDataBFVO other = (MixedResDetailDataBFVO) obj;

        boolean result = true;
        // List.equals compares element by element in order, so the same entries in a different
        // order make two messages unequal.
        result = result && getBrandListList()
                .equals(other.getBrandListList());
        result = result && getProductListList()
                .equals(other.getProductListList());
        return result;
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to getBrandListCount() - 1.
     */
    public BrandBFVO getBrandList(int index) {
        return brandList_.get(index);
    }

    public int getBrandListCount() {
        return brandList_.size();
    }

    /**
     * Returns the held list directly; it is unmodifiable, so callers cannot change the message
     * through it.
     */
    public List<BrandBFVO> getBrandListList() {
        return brandList_;
    }

    /**
     * Built messages act as their own OrBuilder view, so these return the same objects as the
     * plain getters.
     */
    public BrandBFVOOrBuilder getBrandListOrBuilder(
            int index) {
        return brandList_.get(index);
    }

    public List<? extends BrandBFVOOrBuilder>
    getBrandListOrBuilderList() {
        return brandList_;
    }

    public MixedResDetailDataBFVO getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<MixedResDetailDataBFVO> getParserForType() {
        return PARSER;
    }

    public ProductBFVO getProductList(int index) {
        return productList_.get(index);
    }

    public int getProductListCount() {
        return productList_.size();
    }

    public List<ProductBFVO> getProductListList() {
        return productList_;
    }

    public ProductBFVOOrBuilder getProductListOrBuilder(
            int index) {
        return productList_.get(index);
    }

    public List<? extends ProductBFVOOrBuilder>
    getProductListOrBuilderList() {
        return productList_;
    }

    /**
     * memoizedSize, inherited and starting at -1, caches the byte count so that writeTo and the
     * length-prefixed writers do not walk the lists again.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each entry costs a one-byte tag, a varint length and its body; a 5-byte brand entry adds
        // 1 + 1 + 5 = 7 bytes.
        for (int i = 0; i < brandList_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, brandList_.get(i));
        }
        for (int i = 0; i < productList_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, productList_.get(i));
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Always reports an empty set, matching the parser, which discards fields it does not know.
     */
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public int hashCode() {
        // 0 means the hash has not been computed yet; a real hash that happens to be 0 is simply
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // With both lists empty the result is 29 * (19 * 41 + descriptor hash) +
        // unknownFields.hashCode(), where 19 * 41 = 779.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        // An empty list adds nothing, so equal messages get equal hashes regardless of how their
        // empty lists were created.
        if (getBrandListCount() > 0) {
            hash = (37 * hash) + BRANDLIST_FIELD_NUMBER;
            hash = (53 * hash) + getBrandListList().hashCode();
        }
        if (getProductListCount() > 0) {
            hash = (37 * hash) + PRODUCTLIST_FIELD_NUMBER;
            hash = (53 * hash) + getProductListList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Lets reflective access such as getField or setField find the accessors for both fields; the
     * table is filled in on first use for this class and its Builder.
     */
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MixedResDetailDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDetailDataBFVO_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MixedResDetailDataBFVO.class, Builder.class);
    }

    /**
     * Neither field has required sub-fields checked here, so the first call stores 1 and every
     * call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used when this message is nested in another message's builder; the parent is notified
     * whenever this builder changes.
     */
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain new Builder instead of a
        // merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes every brand entry as field 1, then every product entry as field 2, each
     * length-prefixed; this is the same order getSerializedSize counts.
     */
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        for (int i = 0; i < brandList_.size(); i++) {
            output.writeMessage(1, brandList_.get(i));
        }
        for (int i = 0; i < productList_.size(); i++) {
            output.writeMessage(2, productList_.get(i));
        }
    }

    /**
     * Each list lives in one of two modes: a plain List while its field builder is null, or a
     * RepeatedFieldBuilderV3 once one is requested, after which the plain list is set to null and
     * every accessor branches on which mode is active.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MixedResDetailDataBFVOOrBuilder {
        /**
         * Bit 1 set means brandList_ is a private ArrayList this builder may change in place;
         * clear means it may be shared (the empty list or another message's list) and must be
         * copied before any write. Bit 2 does the same for productList_.
         */
        private int bitField0_;
        /**
         * Non-null only in field-builder mode, where it owns the brand entries and can hand out
         * nested BrandBFVO.Builder objects.
         */
        private RepeatedFieldBuilderV3<BrandBFVO, BrandBFVO.Builder,
                BrandBFVOOrBuilder> brandListBuilder_;
        /**
         * Brand entries in list mode; null once brandListBuilder_ has been created.
         */
        private List<BrandBFVO> brandList_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<ProductBFVO, ProductBFVO.Builder,
                ProductBFVOOrBuilder> productListBuilder_;
        private List<ProductBFVO> productList_ = Collections.emptyList();

        private Builder() {
            // Standalone builder with no parent to notify of changes.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Nested builder: changes reported through onChanged propagate to the parent builder.
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Copy-on-write step: the first change after the list was shared copies it into a new
         * ArrayList, so the shared source, such as a built message's list, is never changed.
         */
        private void ensureBrandListIsMutable() {
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                brandList_ = new ArrayList<BrandBFVO>(brandList_);
                bitField0_ |= 0x00000001;
            }
        }

        private void ensureProductListIsMutable() {
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                productList_ = new ArrayList<ProductBFVO>(productList_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Switches the brand field to field-builder mode on first use; once made, the field
         * builder stays until a merge into an empty one replaces it.
         */
        private RepeatedFieldBuilderV3<BrandBFVO, BrandBFVO.Builder,
                BrandBFVOOrBuilder> getBrandListFieldBuilder() {
            if (brandListBuilder_ == null) {
                brandListBuilder_ = new RepeatedFieldBuilderV3<BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder>(
                        brandList_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // From here on the field builder is the only holder of the entries, and list-mode
                // code paths are no longer taken.
                brandList_ = null;
            }
            return brandListBuilder_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MixedResDetailDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDetailDataBFVO_descriptor;
        }

        private RepeatedFieldBuilderV3<ProductBFVO, ProductBFVO.Builder,
                ProductBFVOOrBuilder> getProductListFieldBuilder() {
            if (productListBuilder_ == null) {
                productListBuilder_ = new RepeatedFieldBuilderV3<ProductBFVO, ProductBFVO.Builder, ProductBFVOOrBuilder>(
                        productList_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                productList_ = null;
            }
            return productListBuilder_;
        }

        /**
         * When the library's alwaysUseFieldBuilders flag is set, both fields start in
         * field-builder mode, so the list-mode branches are not used.
         */
        private void maybeForceBuilderInitialization() {
            if (MixedResDetailDataBFVO.alwaysUseFieldBuilders) {
                getBrandListFieldBuilder();
                getProductListFieldBuilder();
            }
        }

        /**
         * Appends the values in iteration order after making the list private, so a list shared
         * with a built message is not changed.
         */
        public Builder addAllBrandList(
                Iterable<? extends BrandBFVO> values) {
            if (brandListBuilder_ == null) {
                ensureBrandListIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, brandList_);
                onChanged();
            } else {
                brandListBuilder_.addAllMessages(values);
            }
            return this;
        }

        public Builder addAllProductList(
                Iterable<? extends ProductBFVO> values) {
            if (productListBuilder_ == null) {
                ensureProductListIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, productList_);
                onChanged();
            } else {
                productListBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Builds the given builder once, right away; later changes to that builder do not reach
         * this list.
         */
        public Builder addBrandList(int index, BrandBFVO.Builder builderForValue) {
            if (brandListBuilder_ == null) {
                ensureBrandListIsMutable();
                brandList_.add(index, builderForValue.build());
                onChanged();
            } else {
                brandListBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Inserts at index, shifting later entries; index may equal the current count to append,
         * and anything larger throws IndexOutOfBoundsException.
         */
        public Builder addBrandList(int index, BrandBFVO value) {
            if (brandListBuilder_ == null) {
                // In list mode a null entry is rejected before the list is touched.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBrandListIsMutable();
                brandList_.add(index, value);
                onChanged();
            } else {
                brandListBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * Appends a snapshot of the builder's current state.
         */
        public Builder addBrandList(BrandBFVO.Builder builderForValue) {
            if (brandListBuilder_ == null) {
                ensureBrandListIsMutable();
                brandList_.add(builderForValue.build());
                onChanged();
            } else {
                brandListBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Appends the message itself; a null value throws NullPointerException.
         */
        public Builder addBrandList(BrandBFVO value) {
            if (brandListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBrandListIsMutable();
                brandList_.add(value);
                onChanged();
            } else {
                brandListBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Forces field-builder mode and appends a new empty entry; the returned builder stays
         * linked, so later edits to it show up when this builder is built.
         */
        public BrandBFVO.Builder addBrandListBuilder() {
            return getBrandListFieldBuilder().addBuilder(
                    BrandBFVO.getDefaultInstance());
        }

        /**
         * Same as the no-argument form, but inserts at index and shifts later entries.
         */
        public BrandBFVO.Builder addBrandListBuilder(
                int index) {
            return getBrandListFieldBuilder().addBuilder(
                    index, BrandBFVO.getDefaultInstance());
        }

        /**
         * Product-list counterpart of the brand add methods, using bit 2 and productListBuilder_.
         */
        public Builder addProductList(int index, ProductBFVO.Builder builderForValue) {
            if (productListBuilder_ == null) {
                ensureProductListIsMutable();
                productList_.add(index, builderForValue.build());
                onChanged();
            } else {
                productListBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addProductList(int index, ProductBFVO value) {
            if (productListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProductListIsMutable();
                productList_.add(index, value);
                onChanged();
            } else {
                productListBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addProductList(ProductBFVO.Builder builderForValue) {
            if (productListBuilder_ == null) {
                ensureProductListIsMutable();
                productList_.add(builderForValue.build());
                onChanged();
            } else {
                productListBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addProductList(ProductBFVO value) {
            if (productListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProductListIsMutable();
                productList_.add(value);
                onChanged();
            } else {
                productListBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Forces field-builder mode for products and returns a linked builder for a new empty
         * entry.
         */
        public ProductBFVO.Builder addProductListBuilder() {
            return getProductListFieldBuilder().addBuilder(
                    ProductBFVO.getDefaultInstance());
        }

        public ProductBFVO.Builder addProductListBuilder(
                int index) {
            return getProductListFieldBuilder().addBuilder(
                    index, ProductBFVO.getDefaultInstance());
        }

        /**
         * Reflective access goes to the superclass, which resolves the field through
         * internalGetFieldAccessorTable.
         */
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * The initialization check here always passes, so build and buildPartial give the same
         * result for this type.
         */
        public MixedResDetailDataBFVO build() {
            MixedResDetailDataBFVO result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Hands the current lists to a new message; in list mode the builder keeps a reference to
         * the same read-only list rather than copying it.
         */
        public MixedResDetailDataBFVO buildPartial() {
            MixedResDetailDataBFVO result = new MixedResDetailDataBFVO(this);
            if (brandListBuilder_ == null) {
                // Wrapping the list and clearing bit 1 means the next change through this builder
                // copies the list first, so the built message's entries cannot change afterward.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    brandList_ = Collections.unmodifiableList(brandList_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.brandList_ = brandList_;
            } else {
                // In field-builder mode the field builder produces the list and keeps track of its
                // own sharing.
                result.brandList_ = brandListBuilder_.build();
            }
            if (productListBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    productList_ = Collections.unmodifiableList(productList_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.productList_ = productList_;
            } else {
                result.productList_ = productListBuilder_.build();
            }
            // Lets the superclass record that a build happened, so later changes notify the parent
            // again.
            onBuilt();
            return result;
        }

        /**
         * Resets both fields to empty while keeping the current mode; a field builder is emptied
         * in place, not dropped.
         */
        public Builder clear() {
            super.clear();
            if (brandListBuilder_ == null) {
                brandList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                brandListBuilder_.clear();
            }
            if (productListBuilder_ == null) {
                productList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                productListBuilder_.clear();
            }
            return this;
        }

        /**
         * In list mode the field goes back to the shared empty list with bit 1 cleared, so the old
         * list, possibly owned by a built message, is left untouched.
         */
        public Builder clearBrandList() {
            if (brandListBuilder_ == null) {
                brandList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                brandListBuilder_.clear();
            }
            return this;
        }

        /**
         * Reflective clear goes to the superclass, which calls the per-field clear methods through
         * the accessor table.
         */
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder clearProductList() {
            if (productListBuilder_ == null) {
                productList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                productListBuilder_.clear();
            }
            return this;
        }

        /**
         * Returns a new builder holding the same entries as this one.
         */
        public Builder clone() {
            return super.clone();
        }

        /**
         * Reads from whichever mode is active; an index out of range throws
         * IndexOutOfBoundsException.
         */
        public BrandBFVO getBrandList(int index) {
            if (brandListBuilder_ == null) {
                return brandList_.get(index);
            } else {
                return brandListBuilder_.getMessage(index);
            }
        }

        /**
         * Forces field-builder mode and returns a linked builder for the entry at index, so
         * editing it changes this builder's entry.
         */
        public BrandBFVO.Builder getBrandListBuilder(
                int index) {
            return getBrandListFieldBuilder().getBuilder(index);
        }

        public List<BrandBFVO.Builder>
        getBrandListBuilderList() {
            return getBrandListFieldBuilder().getBuilderList();
        }

        public int getBrandListCount() {
            if (brandListBuilder_ == null) {
                return brandList_.size();
            } else {
                return brandListBuilder_.getCount();
            }
        }

        /**
         * In list mode returns a read-only wrapper, so callers cannot bypass the copy-on-write
         * rule by editing the list directly.
         */
        public List<BrandBFVO> getBrandListList() {
            if (brandListBuilder_ == null) {
                return Collections.unmodifiableList(brandList_);
            } else {
                return brandListBuilder_.getMessageList();
            }
        }

        public BrandBFVOOrBuilder getBrandListOrBuilder(
                int index) {
            if (brandListBuilder_ == null) {
                return brandList_.get(index);
            } else {
                return brandListBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * Returns builders for entries that have one and messages for the rest, both seen through
         * the OrBuilder interface.
         */
        public List<? extends BrandBFVOOrBuilder>
        getBrandListOrBuilderList() {
            if (brandListBuilder_ != null) {
                return brandListBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(brandList_);
            }
        }

        public MixedResDetailDataBFVO getDefaultInstanceForType() {
            return MixedResDetailDataBFVO.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return MixedResDetailDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDetailDataBFVO_descriptor;
        }

        /**
         * Product-list counterparts of the brand getters, using productListBuilder_ and
         * productList_.
         */
        public ProductBFVO getProductList(int index) {
            if (productListBuilder_ == null) {
                return productList_.get(index);
            } else {
                return productListBuilder_.getMessage(index);
            }
        }

        public ProductBFVO.Builder getProductListBuilder(
                int index) {
            return getProductListFieldBuilder().getBuilder(index);
        }

        public List<ProductBFVO.Builder>
        getProductListBuilderList() {
            return getProductListFieldBuilder().getBuilderList();
        }

        public int getProductListCount() {
            if (productListBuilder_ == null) {
                return productList_.size();
            } else {
                return productListBuilder_.getCount();
            }
        }

        /**
         * Read-only wrapper in list mode, as for brands.
         */
        public List<ProductBFVO> getProductListList() {
            if (productListBuilder_ == null) {
                return Collections.unmodifiableList(productList_);
            } else {
                return productListBuilder_.getMessageList();
            }
        }

        public ProductBFVOOrBuilder getProductListOrBuilder(
                int index) {
            if (productListBuilder_ == null) {
                return productList_.get(index);
            } else {
                return productListBuilder_.getMessageOrBuilder(index);
            }
        }

        public List<? extends ProductBFVOOrBuilder>
        getProductListOrBuilderList() {
            if (productListBuilder_ != null) {
                return productListBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(productList_);
            }
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MixedResDetailDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDetailDataBFVO_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MixedResDetailDataBFVO.class, MixedResDetailDataBFVO.Builder.class);
        }

        /**
         * Always true, matching the message's own isInitialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Appends other's entries after this builder's, keeping order: brands to brands, products
         * to products.
         */
        public MixedResDetailDataBFVO.Builder mergeFrom(MixedResDetailDataBFVO other) {
            // Merging the empty default changes nothing, so the method returns before onChanged.
            if (other == MixedResDetailDataBFVO.getDefaultInstance()) {
                return this;
            }
            if (brandListBuilder_ == null) {
                if (!other.brandList_.isEmpty()) {
                    // When this side is empty, it shares other's read-only list instead of copying
                    // it, and clears bit 1 so any later write makes a private copy first.
                    if (brandList_.isEmpty()) {
                        brandList_ = other.brandList_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // When both sides have entries, this list is made private and other's
                        // entries are appended; for example [A] merged with [B, C] gives [A, B,
                        // C].
                        ensureBrandListIsMutable();
                        brandList_.addAll(other.brandList_);
                    }
                    onChanged();
                }
            } else {
                if (!other.brandList_.isEmpty()) {
                    // An empty field builder is dropped in favour of sharing other's list; a new
                    // field builder is created only when the alwaysUseFieldBuilders flag requires
                    // that mode.
                    if (brandListBuilder_.isEmpty()) {
                        brandListBuilder_.dispose();
                        brandListBuilder_ = null;
                        brandList_ = other.brandList_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        brandListBuilder_ =
                                MixedResDetailDataBFVO.alwaysUseFieldBuilders ?
                                        getBrandListFieldBuilder() : null;
                    } else {
                        // With existing entries in field-builder mode, other's messages are
                        // appended to the field builder.
                        brandListBuilder_.addAllMessages(other.brandList_);
                    }
                }
            }
            // Same steps as the brand field, for products and bit 2.
            if (productListBuilder_ == null) {
                if (!other.productList_.isEmpty()) {
                    if (productList_.isEmpty()) {
                        productList_ = other.productList_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureProductListIsMutable();
                        productList_.addAll(other.productList_);
                    }
                    onChanged();
                }
            } else {
                if (!other.productList_.isEmpty()) {
                    if (productListBuilder_.isEmpty()) {
                        productListBuilder_.dispose();
                        productListBuilder_ = null;
                        productList_ = other.productList_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        productListBuilder_ =
                                MixedResDetailDataBFVO.alwaysUseFieldBuilders ?
                                        getProductListFieldBuilder() : null;
                    } else {
                        productListBuilder_.addAllMessages(other.productList_);
                    }
                }
            }
            // Reports a change even when other had no entries in either list.
            onChanged();
            return this;
        }

        /**
         * Parses a whole message from the stream and merges it into this builder.
         */
        public MixedResDetailDataBFVO.Builder mergeFrom(CodedInputStream input,
                                                        ExtensionRegistryLite extensionRegistry)
                throws IOException {
            MixedResDetailDataBFVO parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse failure the partially read message is saved so the finally block can
                // still merge it before the exception, unwrapped to its underlying IOException
                // when there is one, reaches the caller.
                parsedMessage = (MixedResDetailDataBFVO) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage is null only when no message object was produced, so entries read
                // before a failure are not lost.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Messages of this exact type take the typed merge; any other Message goes through the
         * superclass's reflective merge.
         */
        public MixedResDetailDataBFVO.Builder mergeFrom(Message other) {
            if (other instanceof MixedResDetailDataBFVO) {
                return mergeFrom((MixedResDetailDataBFVO) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Returns without storing anything: this builder keeps no unknown fields, in line with
         * getUnknownFields on the message.
         */
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return this;
        }

        /**
         * Copies a shared list before removing, so a list held by a built message keeps its entry;
         * an index out of range throws IndexOutOfBoundsException.
         */
        public Builder removeBrandList(int index) {
            if (brandListBuilder_ == null) {
                ensureBrandListIsMutable();
                brandList_.remove(index);
                onChanged();
            } else {
                brandListBuilder_.remove(index);
            }
            return this;
        }

        public Builder removeProductList(int index) {
            if (productListBuilder_ == null) {
                ensureProductListIsMutable();
                productList_.remove(index);
                onChanged();
            } else {
                productListBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Replaces the entry at index with a snapshot of the builder; the index must already
         * exist.
         */
        public Builder setBrandList(int index, BrandBFVO.Builder builderForValue) {
            if (brandListBuilder_ == null) {
                ensureBrandListIsMutable();
                brandList_.set(index, builderForValue.build());
                onChanged();
            } else {
                brandListBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Replaces an existing entry; in list mode a null value throws NullPointerException before
         * the list is touched.
         */
        public Builder setBrandList(int index, BrandBFVO value) {
            if (brandListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBrandListIsMutable();
                brandList_.set(index, value);
                onChanged();
            } else {
                brandListBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * Reflective set goes to the superclass, which dispatches through the field accessor
         * table.
         */
        public Builder setField(Descriptors.FieldDescriptor field,
                                Object value) {
            return super.setField(field, value);
        }

        public Builder setProductList(int index,
                                      ProductBFVO.Builder builderForValue) {
            if (productListBuilder_ == null) {
                ensureProductListIsMutable();
                productList_.set(index, builderForValue.build());
                onChanged();
            } else {
                productListBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder setProductList(int index,
                                      ProductBFVO value) {
            if (productListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProductListIsMutable();
                productList_.set(index, value);
                onChanged();
            } else {
                productListBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * Ignores the given set and returns this builder unchanged, as mergeUnknownFields does.
         */
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return this;
        }
    }
}
