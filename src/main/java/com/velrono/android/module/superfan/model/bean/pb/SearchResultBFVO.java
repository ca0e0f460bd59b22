/*
 * Holds one search response as an immutable Protocol Buffers message with eleven fields: seven
 * repeated message lists, one 64-bit count, and three optional nested messages. Bytes enter
 * through PARSER, which runs the stream constructor to read the input tag by tag and then freezes
 * each list it filled. writeTo and getSerializedSize walk the same fields in field-number order to
 * turn the message back into bytes. Builder is the only mutable path: each field lives either as a
 * plain value or list or, once a nested builder is asked for, inside a field builder, and
 * buildPartial copies whichever form is current into a new message.
 */
package com.velrono.android.module.superfan.model.bean.pb;

import com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO;
import com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * Instances are read-only after construction; every list field holds either a shared empty list or
 * a list wrapped as unmodifiable, and each nested message field is either null (unset) or a built
 * message.
 */
public final class SearchResultBFVO extends
        GeneratedMessageV3 implements
        SearchResultBFVOOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use SearchResultBFVO.newBuilder() to construct.
    private SearchResultBFVO(GeneratedMessageV3.Builder<?> builder) {
        // Only base state is set here; buildPartial assigns every field of the new instance right
        // after this returns, so until then the lists are still Java nulls and must not be read.
        super(builder);
    }

    /**
     * Gives every list the shared empty list and leaves the three nested fields null, so getters
     * never meet a null list; DEFAULT_INSTANCE and the parsing constructor both start from this
     * state.
     */
    private SearchResultBFVO() {
        products_ = java.util.Collections.emptyList();
        searchBrands_ = java.util.Collections.emptyList();
        totalCount_ = 0L;
        recProducts_ = java.util.Collections.emptyList();
        adInfo_ = java.util.Collections.emptyList();
        tags_ = java.util.Collections.emptyList();
        filters_ = java.util.Collections.emptyList();
        workShops_ = java.util.Collections.emptyList();
    }

    /**
     * Always reports the empty default set: the parsing constructor skips tags it does not know
     * instead of keeping them, so a parse followed by writeTo carries only the eleven known
     * fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads one message from the stream until end of input, then, in the finally block, wraps
     * every list it created as unmodifiable, whether parsing ended normally or failed part-way.
     */
    private SearchResultBFVO(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the no-arg constructor first means fields absent from the input keep their
        // defaults: empty lists, null nested messages and a zero count.
        this();
        // One bit per list, at the same positions Builder uses, set when that list has been
        // swapped from the shared empty list to a fresh ArrayList; the finally block reads it to
        // know which lists to wrap.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three with the wire type in the low
                // three bits; readTag returns 0 once the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    // Zero is never a valid tag, so it marks a clean end of input and stops the
                    // loop.
                    case 0:
                        done = true;
                        break;
                    // Unknown tags are skipped and dropped; skipField returns false on an
                    // end-group tag, which also ends this message.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // product; each occurrence appends one element, so three such records give a
                    // list of three in wire order.
                    case 10: {
                        // Only the first occurrence replaces the shared empty list with an
                        // ArrayList; adding to the shared list itself would throw, and creating a
                        // new list each time would lose earlier elements.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            products_ = new java.util.ArrayList<ProductBFVO>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        products_.add(
                                input.readMessage(ProductBFVO.parser(), extensionRegistry));
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            searchBrands_ = new java.util.ArrayList<BrandBFVO>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        searchBrands_.add(
                                input.readMessage(BrandBFVO.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0); if the count appears more than
                    // once the last value read wins.
                    case 24: {

                        totalCount_ = input.readInt64();
                        break;
                    }
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            recProducts_ = new java.util.ArrayList<ProductBFVO>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        recProducts_.add(
                                input.readMessage(ProductBFVO.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 42 is field 5. When the field occurs twice, the second copy is merged
                    // into the first through toBuilder, mergeFrom and buildPartial instead of
                    // replacing it, so fields set only in the earlier copy survive.
                    case 42: {
                        KeyWordBFVO.Builder subBuilder = null;
                        if (searchKeyWords_ != null) {
                            subBuilder = searchKeyWords_.toBuilder();
                        }
                        // The newly read message is held here only briefly; when an earlier copy
                        // exists it is merged on top of that copy's builder on the next lines.
                        searchKeyWords_ = input.readMessage(KeyWordBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(searchKeyWords_);
                            searchKeyWords_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 50 is field 6, read with the same merge-on-repeat rule as field 5.
                    case 50: {
                        ProductStyleBFVO.Builder subBuilder = null;
                        if (productStyle_ != null) {
                            subBuilder = productStyle_.toBuilder();
                        }
                        productStyle_ = input.readMessage(ProductStyleBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(productStyle_);
                            productStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 58 is field 7, again merged into any earlier occurrence rather than
                    // overwritten.
                    case 58: {
                        NoResultContentBFVO.Builder subBuilder = null;
                        if (noResultContent_ != null) {
                            subBuilder = noResultContent_.toBuilder();
                        }
                        noResultContent_ = input.readMessage(NoResultContentBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(noResultContent_);
                            noResultContent_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 66 is field 8 (8 << 3 | 2); its bit 0x80 is 1 << 7, so each list's bit
                    // is one place below its field number, and 0x80 follows from 8 - 1 = 7.
                    case 66: {
                        if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                            adInfo_ = new java.util.ArrayList<AdvertisementInfoBFVO>();
                            mutable_bitField0_ |= 0x00000080;
                        }
                        adInfo_.add(
                                input.readMessage(AdvertisementInfoBFVO.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 74 is field 9 with bit 0x100 (1 << 8).
                    case 74: {
                        if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                            tags_ = new java.util.ArrayList<TagBFVO>();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        tags_.add(
                                input.readMessage(TagBFVO.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 82 is field 10 with bit 0x200 (1 << 9).
                    case 82: {
                        if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                            filters_ = new java.util.ArrayList<FilterBFVO>();
                            mutable_bitField0_ |= 0x00000200;
                        }
                        filters_.add(
                                input.readMessage(FilterBFVO.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 90 is field 11 with bit 0x400 (1 << 10); it holds the same element type
                    // as field 2 but fills a separate list.
                    case 90: {
                        if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                            workShops_ = new java.util.ArrayList<BrandBFVO>();
                            mutable_bitField0_ |= 0x00000400;
                        }
                        workShops_.add(
                                input.readMessage(BrandBFVO.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled instance to the exception so Builder.mergeFrom can still
            // merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O error is wrapped in the protobuf exception type, again with the
            // partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike; only lists whose bit is set are wrapped, since
            // untouched ones are still the shared empty list, which is already immutable.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                products_ = java.util.Collections.unmodifiableList(products_);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                searchBrands_ = java.util.Collections.unmodifiableList(searchBrands_);
            }
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                recProducts_ = java.util.Collections.unmodifiableList(recProducts_);
            }
            if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                adInfo_ = java.util.Collections.unmodifiableList(adInfo_);
            }
            if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                tags_ = java.util.Collections.unmodifiableList(tags_);
            }
            if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                filters_ = java.util.Collections.unmodifiableList(filters_);
            }
            if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                workShops_ = java.util.Collections.unmodifiableList(workShops_);
            }
            // Completes the freeze step for the message's extension data before the instance is
            // handed out.
            makeExtensionsImmutable();
        }
    }

    /**
     * The schema descriptor comes from a static held by Search2Msg; reflection, equals and
     * hashCode all rely on it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Search2Msg.internal_static_com_velrono_protobuf_sf_vo_SearchResultBFVO_descriptor;
    }

    /**
     * The accessor table maps descriptor fields to this class's getters and Builder's setters; the
     * reflective setField and clearField paths in Builder depend on it.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Search2Msg.internal_static_com_velrono_protobuf_sf_vo_SearchResultBFVO_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SearchResultBFVO.class, Builder.class);
    }

    private int bitField0_;
    /**
     * Field numbers are public so callers can match descriptor fields; hashCode mixes each number
     * in so equal lists in different fields still hash differently.
     */
    public static final int PRODUCTS_FIELD_NUMBER = 1;
    private java.util.List<ProductBFVO> products_;

    /**
     * Returns the stored list itself, with no copy; parsing and buildPartial leave it
     * unmodifiable, so callers get an exception if they try to change it.
     */
    @Override
    public List<ProductBFVO> getProductsList() {
        return products_;
    }

    /**
     * The same list object serves as the OrBuilder view, since each built element also implements
     * the OrBuilder interface.
     */
    @Override
    public List<? extends ProductBFVOOrBuilder>
    getProductsOrBuilderList() {
        return products_;
    }

    /**
     * The count is the list size; for a message that never received products it is 0.
     */
    @Override
    public int getProductsCount() {
        return products_.size();
    }

    /**
     * Indexes must lie in 0 to count minus 1; anything else throws IndexOutOfBoundsException from
     * the list.
     */
    @Override
    public ProductBFVO getProducts(int index) {
        return products_.get(index);
    }

    @Override
    public ProductBFVOOrBuilder getProductsOrBuilder(
            int index) {
        return products_.get(index);
    }

    /**
     * Field 2; brand entries stored in their own list, kept apart from the field-11 list of the
     * same type.
     */
    public static final int SEARCHBRANDS_FIELD_NUMBER = 2;
    private java.util.List<BrandBFVO> searchBrands_;

    @Override
    public List<BrandBFVO> getSearchBrandsList() {
        return searchBrands_;
    }

    @Override
    public List<? extends BrandBFVOOrBuilder>
    getSearchBrandsOrBuilderList() {
        return searchBrands_;
    }

    @Override
    public int getSearchBrandsCount() {
        return searchBrands_.size();
    }

    @Override
    public BrandBFVO getSearchBrands(int index) {
        return searchBrands_.get(index);
    }

    @Override
    public BrandBFVOOrBuilder getSearchBrandsOrBuilder(
            int index) {
        return searchBrands_.get(index);
    }

    /**
     * Field 3; zero is both the default and the value that writeTo leaves off the wire, so a sent
     * zero and an absent count read back the same.
     */
    public static final int TOTALCOUNT_FIELD_NUMBER = 3;
    private long totalCount_;

    @Override
    public long getTotalCount() {
        return totalCount_;
    }

    /**
     * Field 4; a second product list with the same element type as field 1, tracked by bit 0x08 in
     * both the parser and Builder.
     */
    public static final int RECPRODUCTS_FIELD_NUMBER = 4;
    private java.util.List<ProductBFVO> recProducts_;

    @Override
    public List<ProductBFVO> getRecProductsList() {
        return recProducts_;
    }

    @Override
    public List<? extends ProductBFVOOrBuilder>
    getRecProductsOrBuilderList() {
        return recProducts_;
    }

    @Override
    public int getRecProductsCount() {
        return recProducts_.size();
    }

    @Override
    public ProductBFVO getRecProducts(int index) {
        return recProducts_.get(index);
    }

    @Override
    public ProductBFVOOrBuilder getRecProductsOrBuilder(
            int index) {
        return recProducts_.get(index);
    }

    /**
     * Field 5; null here means the field is unset, which hasSearchKeyWords reports and
     * getSearchKeyWords hides behind the default instance.
     */
    public static final int SEARCHKEYWORDS_FIELD_NUMBER = 5;
    private KeyWordBFVO searchKeyWords_;

    /**
     * Presence is tracked by the reference alone, so a present message whose own fields are all
     * defaults still returns true.
     */
    @Override
    public boolean hasSearchKeyWords() {
        return searchKeyWords_ != null;
    }

    /**
     * Never returns null: an unset field yields the shared default instance, so check
     * hasSearchKeyWords to tell unset from empty.
     */
    @Override
    public KeyWordBFVO getSearchKeyWords() {
        return searchKeyWords_ == null ? KeyWordBFVO.getDefaultInstance() : searchKeyWords_;
    }

    @Override
    public KeyWordBFVOOrBuilder getSearchKeyWordsOrBuilder() {
        return getSearchKeyWords();
    }

    /**
     * Field 6; same presence-by-null rule as field 5.
     */
    public static final int PRODUCTSTYLE_FIELD_NUMBER = 6;
    private ProductStyleBFVO productStyle_;

    @Override
    public boolean hasProductStyle() {
        return productStyle_ != null;
    }

    @Override
    public ProductStyleBFVO getProductStyle() {
        return productStyle_ == null ? ProductStyleBFVO.getDefaultInstance() : productStyle_;
    }

    @Override
    public ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
        return getProductStyle();
    }

    /**
     * Field 7; same presence-by-null rule as fields 5 and 6.
     */
    public static final int NORESULTCONTENT_FIELD_NUMBER = 7;
    private NoResultContentBFVO noResultContent_;

    @Override
    public boolean hasNoResultContent() {
        return noResultContent_ != null;
    }

    @Override
    public NoResultContentBFVO getNoResultContent() {
        return noResultContent_ == null ? NoResultContentBFVO.getDefaultInstance() : noResultContent_;
    }

    @Override
    public NoResultContentBFVOOrBuilder getNoResultContentOrBuilder() {
        return getNoResultContent();
    }

    /**
     * Field 8; list tracked by bit 0x80.
     */
    public static final int ADINFO_FIELD_NUMBER = 8;
    private java.util.List<AdvertisementInfoBFVO> adInfo_;

    @Override
    public List<AdvertisementInfoBFVO> getAdInfoList() {
        return adInfo_;
    }

    @Override
    public List<? extends AdvertisementInfoBFVOOrBuilder>
    getAdInfoOrBuilderList() {
        return adInfo_;
    }

    @Override
    public int getAdInfoCount() {
        return adInfo_.size();
    }

    @Override
    public AdvertisementInfoBFVO getAdInfo(int index) {
        return adInfo_.get(index);
    }

    @Override
    public AdvertisementInfoBFVOOrBuilder getAdInfoOrBuilder(
            int index) {
        return adInfo_.get(index);
    }

    /**
     * Field 9; list tracked by bit 0x100.
     */
    public static final int TAGS_FIELD_NUMBER = 9;
    private java.util.List<TagBFVO> tags_;

    @Override
    public List<TagBFVO> getTagsList() {
        return tags_;
    }

    @Override
    public List<? extends TagBFVOOrBuilder>
    getTagsOrBuilderList() {
        return tags_;
    }

    @Override
    public int getTagsCount() {
        return tags_.size();
    }

    @Override
    public TagBFVO getTags(int index) {
        return tags_.get(index);
    }

    @Override
    public TagBFVOOrBuilder getTagsOrBuilder(
            int index) {
        return tags_.get(index);
    }

    /**
     * Field 10; list tracked by bit 0x200.
     */
    public static final int FILTERS_FIELD_NUMBER = 10;
    private java.util.List<FilterBFVO> filters_;

    @Override
    public List<FilterBFVO> getFiltersList() {
        return filters_;
    }

    @Override
    public List<? extends FilterBFVOOrBuilder>
    getFiltersOrBuilderList() {
        return filters_;
    }

    @Override
    public int getFiltersCount() {
        return filters_.size();
    }

    @Override
    public FilterBFVO getFilters(int index) {
        return filters_.get(index);
    }

    @Override
    public FilterBFVOOrBuilder getFiltersOrBuilder(
            int index) {
        return filters_.get(index);
    }

    /**
     * Field 11; list tracked by bit 0x400.
     */
    public static final int WORKSHOPS_FIELD_NUMBER = 11;
    private java.util.List<BrandBFVO> workShops_;

    @Override
    public List<BrandBFVO> getWorkShopsList() {
        return workShops_;
    }

    @Override
    public List<? extends BrandBFVOOrBuilder>
    getWorkShopsOrBuilderList() {
        return workShops_;
    }

    @Override
    public int getWorkShopsCount() {
        return workShops_.size();
    }

    @Override
    public BrandBFVO getWorkShops(int index) {
        return workShops_.get(index);
    }

    @Override
    public BrandBFVOOrBuilder getWorkShopsOrBuilder(
            int index) {
        return workShops_.get(index);
    }

    /**
     * Three-state cache: -1 not yet checked, 0 known false, 1 known true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The message has no required fields and no check that can fail, so the first call stores 1
     * and every later call returns true straight from the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order; each list element becomes its own
     * length-delimited record with the field's tag, which is why parsing appends per occurrence.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        for (int i = 0; i < products_.size(); i++) {
            output.writeMessage(1, products_.get(i));
        }
        for (int i = 0; i < searchBrands_.size(); i++) {
            output.writeMessage(2, searchBrands_.get(i));
        }
        // A zero count is left off entirely, matching the default a reader assumes when field 3 is
        // absent.
        if (totalCount_ != 0L) {
            output.writeInt64(3, totalCount_);
        }
        for (int i = 0; i < recProducts_.size(); i++) {
            output.writeMessage(4, recProducts_.get(i));
        }
        // Nested fields are written only when set; an unset field produces no bytes rather than an
        // empty record.
        if (searchKeyWords_ != null) {
            output.writeMessage(5, getSearchKeyWords());
        }
        if (productStyle_ != null) {
            output.writeMessage(6, getProductStyle());
        }
        if (noResultContent_ != null) {
            output.writeMessage(7, getNoResultContent());
        }
        for (int i = 0; i < adInfo_.size(); i++) {
            output.writeMessage(8, adInfo_.get(i));
        }
        for (int i = 0; i < tags_.size(); i++) {
            output.writeMessage(9, tags_.get(i));
        }
        for (int i = 0; i < filters_.size(); i++) {
            output.writeMessage(10, filters_.get(i));
        }
        for (int i = 0; i < workShops_.size(); i++) {
            output.writeMessage(11, workShops_.get(i));
        }
    }

    /**
     * Must add up exactly the bytes writeTo produces, because that total is used as the length
     * prefix when this message is nested or written delimited.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; since the message cannot change after construction, the first
        // result is reused on every later call.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < products_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, products_.get(i));
        }
        for (int i = 0; i < searchBrands_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, searchBrands_.get(i));
        }
        // With only a count of 5 set, the size is 2: one byte for tag 24 and one byte for the
        // varint 5; a negative count takes eleven bytes, because a negative int64 varint is always
        // ten bytes long.
        if (totalCount_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, totalCount_);
        }
        for (int i = 0; i < recProducts_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, recProducts_.get(i));
        }
        if (searchKeyWords_ != null) {
            size += CodedOutputStream.computeMessageSize(5, getSearchKeyWords());
        }
        if (productStyle_ != null) {
            size += CodedOutputStream.computeMessageSize(6, getProductStyle());
        }
        if (noResultContent_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getNoResultContent());
        }
        for (int i = 0; i < adInfo_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, adInfo_.get(i));
        }
        for (int i = 0; i < tags_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, tags_.get(i));
        }
        for (int i = 0; i < filters_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(10, filters_.get(i));
        }
        for (int i = 0; i < workShops_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(11, workShops_.get(i));
        }
        // computeMessageSize counts tag, length prefix and body, so a 200-byte product adds 1 + 2
        // + 200 = 203, the length 200 needing two varint bytes.
        memoizedSize = size;
        return size;
    }

    /**
     * Lists are compared element by element in order; nested fields must match in presence and
     * then in value; the count is compared numerically.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the base comparison instead of returning false right
        // away.
        if (!(obj instanceof SearchResultBFVO)) {
            return super.equals(obj);
        }
        SearchResultBFVO other = (SearchResultBFVO) obj;

        boolean result = true;
        result = result && getProductsList()
                .equals(other.getProductsList());
        result = result && getSearchBrandsList()
                .equals(other.getSearchBrandsList());
        result = result && (getTotalCount()
                == other.getTotalCount());
        result = result && getRecProductsList()
                .equals(other.getRecProductsList());
        // Presence is compared before value, so a message with field 5 set to an empty value is
        // not equal to one with field 5 unset, although both getters return equal defaults.
        result = result && (hasSearchKeyWords() == other.hasSearchKeyWords());
        if (hasSearchKeyWords()) {
            result = result && getSearchKeyWords()
                    .equals(other.getSearchKeyWords());
        }
        result = result && (hasProductStyle() == other.hasProductStyle());
        if (hasProductStyle()) {
            result = result && getProductStyle()
                    .equals(other.getProductStyle());
        }
        result = result && (hasNoResultContent() == other.hasNoResultContent());
        if (hasNoResultContent()) {
            result = result && getNoResultContent()
                    .equals(other.getNoResultContent());
        }
        result = result && getAdInfoList()
                .equals(other.getAdInfoList());
        result = result && getTagsList()
                .equals(other.getTagsList());
        result = result && getFiltersList()
                .equals(other.getFiltersList());
        result = result && getWorkShopsList()
                .equals(other.getWorkShopsList());
        return result;
    }

    /**
     * The result is cached in memoizedHashCode, where 0 means not computed yet; a hash that truly
     * comes out as 0 is simply recomputed on each call.
     */
    @Override
    public int hashCode() {
        // Caching is valid because nothing in a built message can change.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Starts from 41, giving 19 * 41 = 779 plus the descriptor's hash, so messages of
        // different types with identical field values still tend to hash apart.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (getProductsCount() > 0) {
            hash = (37 * hash) + PRODUCTS_FIELD_NUMBER;
            hash = (53 * hash) + getProductsList().hashCode();
        }
        if (getSearchBrandsCount() > 0) {
            hash = (37 * hash) + SEARCHBRANDS_FIELD_NUMBER;
            hash = (53 * hash) + getSearchBrandsList().hashCode();
        }
        // The count is mixed in even when it is 0, unlike the lists and nested fields, which are
        // skipped when empty or unset; equal messages still get equal hashes because both take the
        // same branch.
        hash = (37 * hash) + TOTALCOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTotalCount());
        if (getRecProductsCount() > 0) {
            hash = (37 * hash) + RECPRODUCTS_FIELD_NUMBER;
            hash = (53 * hash) + getRecProductsList().hashCode();
        }
        if (hasSearchKeyWords()) {
            hash = (37 * hash) + SEARCHKEYWORDS_FIELD_NUMBER;
            hash = (53 * hash) + getSearchKeyWords().hashCode();
        }
        if (hasProductStyle()) {
            hash = (37 * hash) + PRODUCTSTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getProductStyle().hashCode();
        }
        if (hasNoResultContent()) {
            hash = (37 * hash) + NORESULTCONTENT_FIELD_NUMBER;
            hash = (53 * hash) + getNoResultContent().hashCode();
        }
        if (getAdInfoCount() > 0) {
            hash = (37 * hash) + ADINFO_FIELD_NUMBER;
            hash = (53 * hash) + getAdInfoList().hashCode();
        }
        if (getTagsCount() > 0) {
            hash = (37 * hash) + TAGS_FIELD_NUMBER;
            hash = (53 * hash) + getTagsList().hashCode();
        }
        if (getFiltersCount() > 0) {
            hash = (37 * hash) + FILTERS_FIELD_NUMBER;
            hash = (53 * hash) + getFiltersList().hashCode();
        }
        if (getWorkShopsCount() > 0) {
            hash = (37 * hash) + WORKSHOPS_FIELD_NUMBER;
            hash = (53 * hash) + getWorkShopsList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each static parse method hands the input to PARSER; malformed bytes raise
     * InvalidProtocolBufferException and no message is returned.
     */
    public static SearchResultBFVO parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SearchResultBFVO parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SearchResultBFVO parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SearchResultBFVO parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException so an underlying read failure surfaces
     * as a plain IOException rather than wrapped in the protobuf exception.
     */
    public static SearchResultBFVO parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SearchResultBFVO parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited form first reads a varint length and parses only that many bytes, so several
     * messages can be read one after another from one stream.
     */
    public static SearchResultBFVO parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static SearchResultBFVO parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The CodedInputStream overloads read from the caller's current position and leave the stream
     * positioned after this message.
     */
    public static SearchResultBFVO parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SearchResultBFVO parseFrom(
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

    /**
     * Starts from the default instance, which toBuilder turns into a fresh empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies every field of the prototype into a new builder through the typed mergeFrom; later
     * changes to the builder do not touch the prototype.
     */
    public static Builder newBuilder(SearchResultBFVO prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance skips the merge because there is nothing to copy; any other instance is
     * merged field by field into a new builder.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builders created with a parent report their changes upward, so a nested builder's edits mark
     * the enclosing builder as changed.
     */
    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. Each repeated field has two modes: a plain list plus a
     * bit in bitField0_, or a RepeatedFieldBuilderV3 that takes over once a nested builder is
     * asked for. Each nested message field likewise starts as a plain reference and moves into a
     * SingleFieldBuilderV3 on demand.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            SearchResultBFVOOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Search2Msg.internal_static_com_velrono_protobuf_sf_vo_SearchResultBFVO_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Search2Msg.internal_static_com_velrono_protobuf_sf_vo_SearchResultBFVO_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SearchResultBFVO.class, Builder.class);
        }

        // Construct using com.velrono.android.module.superfan.model.bean.pb.SearchResultBFVO.newBuilder()
        private Builder() {
            // A builder with no parent; maybeForceBuilderInitialization may switch the lists into
            // field-builder mode straight away.
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the library-wide flag alwaysUseFieldBuilders is set, all seven lists start in
         * field-builder mode; the three single nested fields are not forced and stay plain until
         * their builders are requested.
         */
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getProductsFieldBuilder();
                getSearchBrandsFieldBuilder();
                getRecProductsFieldBuilder();
                getAdInfoFieldBuilder();
                getTagsFieldBuilder();
                getFiltersFieldBuilder();
                getWorkShopsFieldBuilder();
            }
        }

        /**
         * Resets every field to its default. A list in field-builder mode is cleared in place and
         * keeps its builder; a nested message field drops its builder entirely, so it returns to
         * plain mode.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (productsBuilder_ == null) {
                products_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                productsBuilder_.clear();
            }
            if (searchBrandsBuilder_ == null) {
                searchBrands_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                searchBrandsBuilder_.clear();
            }
            totalCount_ = 0L;

            if (recProductsBuilder_ == null) {
                recProducts_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
            } else {
                recProductsBuilder_.clear();
            }
            // Both branches end with the field null, so hasSearchKeyWords is false after clear
            // whichever mode the field was in.
            if (searchKeyWordsBuilder_ == null) {
                searchKeyWords_ = null;
            } else {
                searchKeyWords_ = null;
                searchKeyWordsBuilder_ = null;
            }
            if (productStyleBuilder_ == null) {
                productStyle_ = null;
            } else {
                productStyle_ = null;
                productStyleBuilder_ = null;
            }
            if (noResultContentBuilder_ == null) {
                noResultContent_ = null;
            } else {
                noResultContent_ = null;
                noResultContentBuilder_ = null;
            }
            if (adInfoBuilder_ == null) {
                adInfo_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
            } else {
                adInfoBuilder_.clear();
            }
            if (tagsBuilder_ == null) {
                tags_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);
            } else {
                tagsBuilder_.clear();
            }
            if (filtersBuilder_ == null) {
                filters_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000200);
            } else {
                filtersBuilder_.clear();
            }
            if (workShopsBuilder_ == null) {
                workShops_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
            } else {
                workShopsBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Search2Msg.internal_static_com_velrono_protobuf_sf_vo_SearchResultBFVO_descriptor;
        }

        @Override
        public SearchResultBFVO getDefaultInstanceForType() {
            return SearchResultBFVO.getDefaultInstance();
        }

        /**
         * buildPartial followed by an initialization check; since the message's isInitialized
         * always returns true, this never throws.
         */
        @Override
        public SearchResultBFVO build() {
            SearchResultBFVO result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Produces a new message from the current state. A plain list is wrapped as unmodifiable
         * and its bit cleared, so builder and message share one frozen list; the builder's next
         * edit copies it again through the ensure method.
         */
        @Override
        public SearchResultBFVO buildPartial() {
            SearchResultBFVO result = new SearchResultBFVO(this);
            int to_bitField0_ = 0;
            // Worked case: two addProducts calls set bit 0x01 and build an ArrayList of 2;
            // buildPartial wraps it and clears the bit; a third add copies those 2 into a new
            // ArrayList first, so the earlier message still sees 2 products.
            if (productsBuilder_ == null) {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    products_ = java.util.Collections.unmodifiableList(products_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.products_ = products_;
            } else {
                result.products_ = productsBuilder_.build();
            }
            if (searchBrandsBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    searchBrands_ = java.util.Collections.unmodifiableList(searchBrands_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.searchBrands_ = searchBrands_;
            } else {
                result.searchBrands_ = searchBrandsBuilder_.build();
            }
            result.totalCount_ = totalCount_;
            if (recProductsBuilder_ == null) {
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    recProducts_ = java.util.Collections.unmodifiableList(recProducts_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.recProducts_ = recProducts_;
            } else {
                result.recProducts_ = recProductsBuilder_.build();
            }
            // Nested fields in field-builder mode are built now; in plain mode the stored message,
            // or null when unset, is handed over as is.
            if (searchKeyWordsBuilder_ == null) {
                result.searchKeyWords_ = searchKeyWords_;
            } else {
                result.searchKeyWords_ = searchKeyWordsBuilder_.build();
            }
            if (productStyleBuilder_ == null) {
                result.productStyle_ = productStyle_;
            } else {
                result.productStyle_ = productStyleBuilder_.build();
            }
            if (noResultContentBuilder_ == null) {
                result.noResultContent_ = noResultContent_;
            } else {
                result.noResultContent_ = noResultContentBuilder_.build();
            }
            if (adInfoBuilder_ == null) {
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    adInfo_ = java.util.Collections.unmodifiableList(adInfo_);
                    bitField0_ = (bitField0_ & ~0x00000080);
                }
                result.adInfo_ = adInfo_;
            } else {
                result.adInfo_ = adInfoBuilder_.build();
            }
            if (tagsBuilder_ == null) {
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    tags_ = java.util.Collections.unmodifiableList(tags_);
                    bitField0_ = (bitField0_ & ~0x00000100);
                }
                result.tags_ = tags_;
            } else {
                result.tags_ = tagsBuilder_.build();
            }
            if (filtersBuilder_ == null) {
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    filters_ = java.util.Collections.unmodifiableList(filters_);
                    bitField0_ = (bitField0_ & ~0x00000200);
                }
                result.filters_ = filters_;
            } else {
                result.filters_ = filtersBuilder_.build();
            }
            if (workShopsBuilder_ == null) {
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    workShops_ = java.util.Collections.unmodifiableList(workShops_);
                    bitField0_ = (bitField0_ & ~0x00000400);
                }
                result.workShops_ = workShops_;
            } else {
                result.workShops_ = workShopsBuilder_.build();
            }
            result.bitField0_ = to_bitField0_;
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
         * A message of this same type takes the typed merge below; any other message type goes
         * through the descriptor-driven merge of the base class.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof SearchResultBFVO) {
                return mergeFrom((SearchResultBFVO) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges other into this builder: lists are appended with this builder's elements first,
         * nested messages are merged field by field, and the count is copied only when it is
         * non-zero.
         */
        public Builder mergeFrom(SearchResultBFVO other) {
            // Merging the default instance would change nothing, so it returns at once without
            // calling onChanged.
            if (other == SearchResultBFVO.getDefaultInstance()) return this;
            if (productsBuilder_ == null) {
                // Only a non-empty incoming list can change anything; an empty one leaves this
                // field and its bit as they are.
                if (!other.products_.isEmpty()) {
                    if (products_.isEmpty()) {
                        products_ = other.products_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // When both sides have elements, the list is copied if not yet owned and
                        // then appended: [a, b] merged with [c] becomes [a, b, c].
                        ensureProductsIsMutable();
                        products_.addAll(other.products_);
                    }
                    onChanged();
                }
            } else {
                // In field-builder mode, an empty builder is thrown away and the other list
                // adopted directly; the builder is recreated only when the library flag forces
                // field builders.
                if (!other.products_.isEmpty()) {
                    if (productsBuilder_.isEmpty()) {
                        productsBuilder_.dispose();
                        productsBuilder_ = null;
                        products_ = other.products_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        // Recreating through getProductsFieldBuilder hands the adopted list over
                        // with bit 0x01 clear, so the new field builder copies it before any edit
                        // and the other message's list stays untouched.
                        productsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getProductsFieldBuilder() : null;
                    } else {
                        productsBuilder_.addAllMessages(other.products_);
                    }
                }
            }
            if (searchBrandsBuilder_ == null) {
                if (!other.searchBrands_.isEmpty()) {
                    if (searchBrands_.isEmpty()) {
                        searchBrands_ = other.searchBrands_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureSearchBrandsIsMutable();
                        searchBrands_.addAll(other.searchBrands_);
                    }
                    onChanged();
                }
            } else {
                if (!other.searchBrands_.isEmpty()) {
                    if (searchBrandsBuilder_.isEmpty()) {
                        searchBrandsBuilder_.dispose();
                        searchBrandsBuilder_ = null;
                        searchBrands_ = other.searchBrands_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        searchBrandsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getSearchBrandsFieldBuilder() : null;
                    } else {
                        searchBrandsBuilder_.addAllMessages(other.searchBrands_);
                    }
                }
            }
            // A zero count in other never clears this builder's count: merging a count of 0 into
            // one of 7 leaves 7, while merging 9 replaces it with 9.
            if (other.getTotalCount() != 0L) {
                setTotalCount(other.getTotalCount());
            }
            if (recProductsBuilder_ == null) {
                if (!other.recProducts_.isEmpty()) {
                    if (recProducts_.isEmpty()) {
                        recProducts_ = other.recProducts_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureRecProductsIsMutable();
                        recProducts_.addAll(other.recProducts_);
                    }
                    onChanged();
                }
            } else {
                if (!other.recProducts_.isEmpty()) {
                    if (recProductsBuilder_.isEmpty()) {
                        recProductsBuilder_.dispose();
                        recProductsBuilder_ = null;
                        recProducts_ = other.recProducts_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                        recProductsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getRecProductsFieldBuilder() : null;
                    } else {
                        recProductsBuilder_.addAllMessages(other.recProducts_);
                    }
                }
            }
            // Nested fields are merged only when other actually has them, so an unset field in
            // other leaves this builder's value untouched.
            if (other.hasSearchKeyWords()) {
                mergeSearchKeyWords(other.getSearchKeyWords());
            }
            if (other.hasProductStyle()) {
                mergeProductStyle(other.getProductStyle());
            }
            if (other.hasNoResultContent()) {
                mergeNoResultContent(other.getNoResultContent());
            }
            if (adInfoBuilder_ == null) {
                if (!other.adInfo_.isEmpty()) {
                    if (adInfo_.isEmpty()) {
                        adInfo_ = other.adInfo_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                    } else {
                        ensureAdInfoIsMutable();
                        adInfo_.addAll(other.adInfo_);
                    }
                    onChanged();
                }
            } else {
                if (!other.adInfo_.isEmpty()) {
                    if (adInfoBuilder_.isEmpty()) {
                        adInfoBuilder_.dispose();
                        adInfoBuilder_ = null;
                        adInfo_ = other.adInfo_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                        adInfoBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getAdInfoFieldBuilder() : null;
                    } else {
                        adInfoBuilder_.addAllMessages(other.adInfo_);
                    }
                }
            }
            if (tagsBuilder_ == null) {
                if (!other.tags_.isEmpty()) {
                    if (tags_.isEmpty()) {
                        tags_ = other.tags_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                    } else {
                        ensureTagsIsMutable();
                        tags_.addAll(other.tags_);
                    }
                    onChanged();
                }
            } else {
                if (!other.tags_.isEmpty()) {
                    if (tagsBuilder_.isEmpty()) {
                        tagsBuilder_.dispose();
                        tagsBuilder_ = null;
                        tags_ = other.tags_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                        tagsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getTagsFieldBuilder() : null;
                    } else {
                        tagsBuilder_.addAllMessages(other.tags_);
                    }
                }
            }
            if (filtersBuilder_ == null) {
                if (!other.filters_.isEmpty()) {
                    if (filters_.isEmpty()) {
                        filters_ = other.filters_;
                        bitField0_ = (bitField0_ & ~0x00000200);
                    } else {
                        ensureFiltersIsMutable();
                        filters_.addAll(other.filters_);
                    }
                    onChanged();
                }
            } else {
                if (!other.filters_.isEmpty()) {
                    if (filtersBuilder_.isEmpty()) {
                        filtersBuilder_.dispose();
                        filtersBuilder_ = null;
                        filters_ = other.filters_;
                        bitField0_ = (bitField0_ & ~0x00000200);
                        filtersBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getFiltersFieldBuilder() : null;
                    } else {
                        filtersBuilder_.addAllMessages(other.filters_);
                    }
                }
            }
            if (workShopsBuilder_ == null) {
                if (!other.workShops_.isEmpty()) {
                    if (workShops_.isEmpty()) {
                        workShops_ = other.workShops_;
                        bitField0_ = (bitField0_ & ~0x00000400);
                    } else {
                        ensureWorkShopsIsMutable();
                        workShops_.addAll(other.workShops_);
                    }
                    onChanged();
                }
            } else {
                if (!other.workShops_.isEmpty()) {
                    if (workShopsBuilder_.isEmpty()) {
                        workShopsBuilder_.dispose();
                        workShopsBuilder_ = null;
                        workShops_ = other.workShops_;
                        bitField0_ = (bitField0_ & ~0x00000400);
                        workShopsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getWorkShopsFieldBuilder() : null;
                    } else {
                        workShopsBuilder_.addAllMessages(other.workShops_);
                    }
                }
            }
            // Called once more at the end, so listeners are notified even when only field-builder
            // lists changed, which the plain-list branches above do not signal.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and merges it in; on failure, whatever was read
         * before the error is still merged in the finally block before the exception is rethrown.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            SearchResultBFVO parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the original IOException when the failure came from
                // the stream itself rather than from malformed data.
                parsedMessage = (SearchResultBFVO) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Per list, a set bit means that list is an ArrayList owned by this builder and may be
         * changed in place; a clear bit means it is shared and must be copied first.
         */
        private int bitField0_;

        /**
         * Starts as the shared empty list with its bit clear, so the first write always goes
         * through ensureProductsIsMutable.
         */
        private java.util.List<ProductBFVO> products_ =
                java.util.Collections.emptyList();

        /**
         * Copy-on-write: copies the current contents into a private ArrayList once and sets bit
         * 0x01; later calls see the bit and do nothing.
         */
        private void ensureProductsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                products_ = new java.util.ArrayList<ProductBFVO>(products_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null while the field is in plain mode; once created, products_ is set to null and every
         * accessor reads and writes through this builder instead.
         */
        private RepeatedFieldBuilderV3<
                ProductBFVO, ProductBFVO.Builder, ProductBFVOOrBuilder> productsBuilder_;

        /**
         * In plain mode this is a read-only view, not a copy; while the builder already owns its
         * ArrayList, later add calls on the builder show through the returned view.
         */
        @Override
        public List<ProductBFVO> getProductsList() {
            if (productsBuilder_ == null) {
                return java.util.Collections.unmodifiableList(products_);
            } else {
                return productsBuilder_.getMessageList();
            }
        }

        /**
         * Both modes report the current number of elements, 0 for a fresh builder.
         */
        @Override
        public int getProductsCount() {
            if (productsBuilder_ == null) {
                return products_.size();
            } else {
                return productsBuilder_.getCount();
            }
        }

        @Override
        public ProductBFVO getProducts(int index) {
            if (productsBuilder_ == null) {
                return products_.get(index);
            } else {
                return productsBuilder_.getMessage(index);
            }
        }

        /**
         * A null value throws NullPointerException before anything changes; the index must refer
         * to an existing element.
         */
        public Builder setProducts(
                int index, ProductBFVO value) {
            if (productsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProductsIsMutable();
                products_.set(index, value);
                onChanged();
            } else {
                productsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * The element is built from builderForValue at call time, so later edits to that builder
         * do not reach this list.
         */
        public Builder setProducts(
                int index, ProductBFVO.Builder builderForValue) {
            if (productsBuilder_ == null) {
                ensureProductsIsMutable();
                products_.set(index, builderForValue.build());
                onChanged();
            } else {
                productsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Null is rejected before the list is copied, so a failed call leaves the builder's state
         * as it was.
         */
        public Builder addProducts(ProductBFVO value) {
            if (productsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProductsIsMutable();
                products_.add(value);
                onChanged();
            } else {
                productsBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later elements right; index may be 0 through the current
         * size.
         */
        public Builder addProducts(
                int index, ProductBFVO value) {
            if (productsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureProductsIsMutable();
                products_.add(index, value);
                onChanged();
            } else {
                productsBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addProducts(
                ProductBFVO.Builder builderForValue) {
            if (productsBuilder_ == null) {
                ensureProductsIsMutable();
                products_.add(builderForValue.build());
                onChanged();
            } else {
                productsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addProducts(
                int index, ProductBFVO.Builder builderForValue) {
            if (productsBuilder_ == null) {
                ensureProductsIsMutable();
                products_.add(index, builderForValue.build());
                onChanged();
            } else {
                productsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Copies the values into the owned list through the library helper, which rejects null
         * elements with a NullPointerException.
         */
        public Builder addAllProducts(
                Iterable<? extends ProductBFVO> values) {
            if (productsBuilder_ == null) {
                ensureProductsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, products_);
                onChanged();
            } else {
                productsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * In plain mode the list goes back to the shared empty list with its bit cleared; in
         * field-builder mode the builder empties itself and stays active.
         */
        public Builder clearProducts() {
            if (productsBuilder_ == null) {
                products_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                productsBuilder_.clear();
            }
            return this;
        }

        /**
         * Removes one element and shifts later ones left; the list is copied first if still
         * shared.
         */
        public Builder removeProducts(int index) {
            if (productsBuilder_ == null) {
                ensureProductsIsMutable();
                products_.remove(index);
                onChanged();
            } else {
                productsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Switches the field into field-builder mode for the rest of this builder's life and
         * returns a live builder for the element, whose edits show up in the next build.
         */
        public ProductBFVO.Builder getProductsBuilder(
                int index) {
            return getProductsFieldBuilder().getBuilder(index);
        }

        @Override
        public ProductBFVOOrBuilder getProductsOrBuilder(
                int index) {
            if (productsBuilder_ == null) {
                return products_.get(index);
            } else {
                return productsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * Checks for a field builder first; in that mode elements may be live builders rather than
         * built messages.
         */
        @Override
        public List<? extends ProductBFVOOrBuilder>
        getProductsOrBuilderList() {
            if (productsBuilder_ != null) {
                return productsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(products_);
            }
        }

        /**
         * Appends a default-valued element and returns its builder, so filling it in changes the
         * element already in the list.
         */
        public ProductBFVO.Builder addProductsBuilder() {
            return getProductsFieldBuilder().addBuilder(
                    ProductBFVO.getDefaultInstance());
        }

        public ProductBFVO.Builder addProductsBuilder(
                int index) {
            return getProductsFieldBuilder().addBuilder(
                    index, ProductBFVO.getDefaultInstance());
        }

        /**
         * Returns live builders for every element, putting the whole field into field-builder
         * mode.
         */
        public List<ProductBFVO.Builder>
        getProductsBuilderList() {
            return getProductsFieldBuilder().getBuilderList();
        }

        /**
         * Creates the field builder on first use, passing the current list and whether this
         * builder owns it, so a shared list is copied before any edit.
         */
        private RepeatedFieldBuilderV3<
                ProductBFVO, ProductBFVO.Builder, ProductBFVOOrBuilder>
        getProductsFieldBuilder() {
            if (productsBuilder_ == null) {
                productsBuilder_ = new RepeatedFieldBuilderV3<
                        ProductBFVO, ProductBFVO.Builder, ProductBFVOOrBuilder>(
                        products_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // Nulling the plain list makes any later plain-mode access fail loudly instead of
                // reading stale data; every accessor checks productsBuilder_ first.
                products_ = null;
            }
            return productsBuilder_;
        }

        /**
         * Field 2 list in the builder, handled with the same two-mode rules as products_ but
         * tracked by bit 0x02.
         */
        private java.util.List<BrandBFVO> searchBrands_ =
                java.util.Collections.emptyList();

        /**
         * Copies into an owned ArrayList once and sets bit 0x02.
         */
        private void ensureSearchBrandsIsMutable() {
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                searchBrands_ = new java.util.ArrayList<BrandBFVO>(searchBrands_);
                bitField0_ |= 0x00000002;
            }
        }

        private RepeatedFieldBuilderV3<
                BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder> searchBrandsBuilder_;

        /**
         * Read-only view in plain mode, the field builder's message list otherwise.
         */
        @Override
        public List<BrandBFVO> getSearchBrandsList() {
            if (searchBrandsBuilder_ == null) {
                return java.util.Collections.unmodifiableList(searchBrands_);
            } else {
                return searchBrandsBuilder_.getMessageList();
            }
        }

        @Override
        public int getSearchBrandsCount() {
            if (searchBrandsBuilder_ == null) {
                return searchBrands_.size();
            } else {
                return searchBrandsBuilder_.getCount();
            }
        }

        @Override
        public BrandBFVO getSearchBrands(int index) {
            if (searchBrandsBuilder_ == null) {
                return searchBrands_.get(index);
            } else {
                return searchBrandsBuilder_.getMessage(index);
            }
        }

        public Builder setSearchBrands(
                int index, BrandBFVO value) {
            if (searchBrandsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSearchBrandsIsMutable();
                searchBrands_.set(index, value);
                onChanged();
            } else {
                searchBrandsBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setSearchBrands(
                int index, BrandBFVO.Builder builderForValue) {
            if (searchBrandsBuilder_ == null) {
                ensureSearchBrandsIsMutable();
                searchBrands_.set(index, builderForValue.build());
                onChanged();
            } else {
                searchBrandsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addSearchBrands(BrandBFVO value) {
            if (searchBrandsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSearchBrandsIsMutable();
                searchBrands_.add(value);
                onChanged();
            } else {
                searchBrandsBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addSearchBrands(
                int index, BrandBFVO value) {
            if (searchBrandsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSearchBrandsIsMutable();
                searchBrands_.add(index, value);
                onChanged();
            } else {
                searchBrandsBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addSearchBrands(
                BrandBFVO.Builder builderForValue) {
            if (searchBrandsBuilder_ == null) {
                ensureSearchBrandsIsMutable();
                searchBrands_.add(builderForValue.build());
                onChanged();
            } else {
                searchBrandsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addSearchBrands(
                int index, BrandBFVO.Builder builderForValue) {
            if (searchBrandsBuilder_ == null) {
                ensureSearchBrandsIsMutable();
                searchBrands_.add(index, builderForValue.build());
                onChanged();
            } else {
                searchBrandsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Bulk append through the library helper; null elements are rejected.
         */
        public Builder addAllSearchBrands(
                Iterable<? extends BrandBFVO> values) {
            if (searchBrandsBuilder_ == null) {
                ensureSearchBrandsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, searchBrands_);
                onChanged();
            } else {
                searchBrandsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Resets to the shared empty list and clears bit 0x02, or empties the active field
         * builder.
         */
        public Builder clearSearchBrands() {
            if (searchBrandsBuilder_ == null) {
                searchBrands_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                searchBrandsBuilder_.clear();
            }
            return this;
        }

        public Builder removeSearchBrands(int index) {
            if (searchBrandsBuilder_ == null) {
                ensureSearchBrandsIsMutable();
                searchBrands_.remove(index);
                onChanged();
            } else {
                searchBrandsBuilder_.remove(index);
            }
            return this;
        }

        public BrandBFVO.Builder getSearchBrandsBuilder(
                int index) {
            return getSearchBrandsFieldBuilder().getBuilder(index);
        }

        @Override
        public BrandBFVOOrBuilder getSearchBrandsOrBuilder(
                int index) {
            if (searchBrandsBuilder_ == null) {
                return searchBrands_.get(index);
            } else {
                return searchBrandsBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends BrandBFVOOrBuilder>
        getSearchBrandsOrBuilderList() {
            if (searchBrandsBuilder_ != null) {
                return searchBrandsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(searchBrands_);
            }
        }

        public BrandBFVO.Builder addSearchBrandsBuilder() {
            return getSearchBrandsFieldBuilder().addBuilder(
                    BrandBFVO.getDefaultInstance());
        }

        public BrandBFVO.Builder addSearchBrandsBuilder(
                int index) {
            return getSearchBrandsFieldBuilder().addBuilder(
                    index, BrandBFVO.getDefaultInstance());
        }

        public List<BrandBFVO.Builder>
        getSearchBrandsBuilderList() {
            return getSearchBrandsFieldBuilder().getBuilderList();
        }

        /**
         * Hands the list and its bit 0x02 ownership flag to a new field builder, then nulls
         * searchBrands_.
         */
        private RepeatedFieldBuilderV3<
                BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder>
        getSearchBrandsFieldBuilder() {
            if (searchBrandsBuilder_ == null) {
                searchBrandsBuilder_ = new RepeatedFieldBuilderV3<
                        BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder>(
                        searchBrands_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                searchBrands_ = null;
            }
            return searchBrandsBuilder_;
        }

        /**
         * Plain long with default 0; it has no presence flag, so an explicit 0 and never setting
         * it look the same.
         */
        private long totalCount_;

        @Override
        public long getTotalCount() {
            return totalCount_;
        }

        /**
         * Accepts any long, negatives included; the new value is stored and listeners told through
         * onChanged.
         */
        public Builder setTotalCount(long value) {

            totalCount_ = value;
            onChanged();
            return this;
        }

        /**
         * Restores 0, which writeTo then omits from the output.
         */
        public Builder clearTotalCount() {

            totalCount_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Field 4 list in the builder, tracked by bit 0x08 under the same copy-on-write rules.
         */
        private java.util.List<ProductBFVO> recProducts_ =
                java.util.Collections.emptyList();

        /**
         * Copies into an owned ArrayList once and sets bit 0x08.
         */
        private void ensureRecProductsIsMutable() {
            if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                recProducts_ = new java.util.ArrayList<ProductBFVO>(recProducts_);
                bitField0_ |= 0x00000008;
            }
        }

        private RepeatedFieldBuilderV3<
                ProductBFVO, ProductBFVO.Builder, ProductBFVOOrBuilder> recProductsBuilder_;

        @Override
        public List<ProductBFVO> getRecProductsList() {
            if (recProductsBuilder_ == null) {
                return java.util.Collections.unmodifiableList(recProducts_);
            } else {
                return recProductsBuilder_.getMessageList();
            }
        }

        @Override
        public int getRecProductsCount() {
            if (recProductsBuilder_ == null) {
                return recProducts_.size();
            } else {
                return recProductsBuilder_.getCount();
            }
        }

        @Override
        public ProductBFVO getRecProducts(int index) {
            if (recProductsBuilder_ == null) {
                return recProducts_.get(index);
            } else {
                return recProductsBuilder_.getMessage(index);
            }
        }

        public Builder setRecProducts(
                int index, ProductBFVO value) {
            if (recProductsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecProductsIsMutable();
                recProducts_.set(index, value);
                onChanged();
            } else {
                recProductsBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setRecProducts(
                int index, ProductBFVO.Builder builderForValue) {
            if (recProductsBuilder_ == null) {
                ensureRecProductsIsMutable();
                recProducts_.set(index, builderForValue.build());
                onChanged();
            } else {
                recProductsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addRecProducts(ProductBFVO value) {
            if (recProductsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecProductsIsMutable();
                recProducts_.add(value);
                onChanged();
            } else {
                recProductsBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addRecProducts(
                int index, ProductBFVO value) {
            if (recProductsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecProductsIsMutable();
                recProducts_.add(index, value);
                onChanged();
            } else {
                recProductsBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addRecProducts(
                ProductBFVO.Builder builderForValue) {
            if (recProductsBuilder_ == null) {
                ensureRecProductsIsMutable();
                recProducts_.add(builderForValue.build());
                onChanged();
            } else {
                recProductsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addRecProducts(
                int index, ProductBFVO.Builder builderForValue) {
            if (recProductsBuilder_ == null) {
                ensureRecProductsIsMutable();
                recProducts_.add(index, builderForValue.build());
                onChanged();
            } else {
                recProductsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllRecProducts(
                Iterable<? extends ProductBFVO> values) {
            if (recProductsBuilder_ == null) {
                ensureRecProductsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, recProducts_);
                onChanged();
            } else {
                recProductsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Resets to the shared empty list and clears bit 0x08, or empties the active field
         * builder.
         */
        public Builder clearRecProducts() {
            if (recProductsBuilder_ == null) {
                recProducts_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
            } else {
                recProductsBuilder_.clear();
            }
            return this;
        }

        public Builder removeRecProducts(int index) {
            if (recProductsBuilder_ == null) {
                ensureRecProductsIsMutable();
                recProducts_.remove(index);
                onChanged();
            } else {
                recProductsBuilder_.remove(index);
            }
            return this;
        }

        public ProductBFVO.Builder getRecProductsBuilder(
                int index) {
            return getRecProductsFieldBuilder().getBuilder(index);
        }

        @Override
        public ProductBFVOOrBuilder getRecProductsOrBuilder(
                int index) {
            if (recProductsBuilder_ == null) {
                return recProducts_.get(index);
            } else {
                return recProductsBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends ProductBFVOOrBuilder>
        getRecProductsOrBuilderList() {
            if (recProductsBuilder_ != null) {
                return recProductsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(recProducts_);
            }
        }

        public ProductBFVO.Builder addRecProductsBuilder() {
            return getRecProductsFieldBuilder().addBuilder(
                    ProductBFVO.getDefaultInstance());
        }

        public ProductBFVO.Builder addRecProductsBuilder(
                int index) {
            return getRecProductsFieldBuilder().addBuilder(
                    index, ProductBFVO.getDefaultInstance());
        }

        public List<ProductBFVO.Builder>
        getRecProductsBuilderList() {
            return getRecProductsFieldBuilder().getBuilderList();
        }

        /**
         * Hands the list and its bit 0x08 ownership flag to a new field builder, then nulls
         * recProducts_.
         */
        private RepeatedFieldBuilderV3<
                ProductBFVO, ProductBFVO.Builder, ProductBFVOOrBuilder>
        getRecProductsFieldBuilder() {
            if (recProductsBuilder_ == null) {
                recProductsBuilder_ = new RepeatedFieldBuilderV3<
                        ProductBFVO, ProductBFVO.Builder, ProductBFVOOrBuilder>(
                        recProducts_,
                        ((bitField0_ & 0x00000008) == 0x00000008),
                        getParentForChildren(),
                        isClean());
                recProducts_ = null;
            }
            return recProductsBuilder_;
        }

        /**
         * Null means field 5 is unset; once searchKeyWordsBuilder_ exists, this is nulled and the
         * builder holds the value.
         */
        private KeyWordBFVO searchKeyWords_ = null;
        private SingleFieldBuilderV3<
                KeyWordBFVO, KeyWordBFVO.Builder, KeyWordBFVOOrBuilder> searchKeyWordsBuilder_;

        /**
         * Also true whenever a field builder exists, so calling getSearchKeyWordsBuilder alone
         * makes the field present, even if nothing is set on it.
         */
        @Override
        public boolean hasSearchKeyWords() {
            return searchKeyWordsBuilder_ != null || searchKeyWords_ != null;
        }

        /**
         * Never null: an unset field in plain mode yields the default instance, and in builder
         * mode the builder's current message is returned.
         */
        @Override
        public KeyWordBFVO getSearchKeyWords() {
            if (searchKeyWordsBuilder_ == null) {
                return searchKeyWords_ == null ? KeyWordBFVO.getDefaultInstance() : searchKeyWords_;
            } else {
                return searchKeyWordsBuilder_.getMessage();
            }
        }

        /**
         * Replaces the whole value; null throws NullPointerException in plain mode.
         */
        public Builder setSearchKeyWords(KeyWordBFVO value) {
            if (searchKeyWordsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                searchKeyWords_ = value;
                onChanged();
            } else {
                searchKeyWordsBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Builds the given builder now and stores the result; later edits to builderForValue have
         * no effect here.
         */
        public Builder setSearchKeyWords(
                KeyWordBFVO.Builder builderForValue) {
            if (searchKeyWordsBuilder_ == null) {
                searchKeyWords_ = builderForValue.build();
                onChanged();
            } else {
                searchKeyWordsBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * With an existing value, the incoming message is merged over a copy of it, so fields set
         * only in the old value survive; with none, the incoming message is stored as is.
         */
        public Builder mergeSearchKeyWords(KeyWordBFVO value) {
            if (searchKeyWordsBuilder_ == null) {
                if (searchKeyWords_ != null) {
                    searchKeyWords_ =
                            KeyWordBFVO.newBuilder(searchKeyWords_).mergeFrom(value).buildPartial();
                } else {
                    searchKeyWords_ = value;
                }
                onChanged();
            } else {
                searchKeyWordsBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Both branches leave the field unset; in builder mode the field builder is discarded,
         * returning the field to plain mode.
         */
        public Builder clearSearchKeyWords() {
            if (searchKeyWordsBuilder_ == null) {
                searchKeyWords_ = null;
                onChanged();
            } else {
                searchKeyWords_ = null;
                searchKeyWordsBuilder_ = null;
            }

            return this;
        }

        /**
         * Marks the builder changed, then returns a live builder seeded from the current value or
         * the default, so the field counts as present from now on.
         */
        public KeyWordBFVO.Builder getSearchKeyWordsBuilder() {

            onChanged();
            return getSearchKeyWordsFieldBuilder().getBuilder();
        }

        /**
         * In builder mode this returns the live builder view, so the caller sees edits made
         * through getSearchKeyWordsBuilder without a build.
         */
        @Override
        public KeyWordBFVOOrBuilder getSearchKeyWordsOrBuilder() {
            if (searchKeyWordsBuilder_ != null) {
                return searchKeyWordsBuilder_.getMessageOrBuilder();
            } else {
                return searchKeyWords_ == null ?
                        KeyWordBFVO.getDefaultInstance() : searchKeyWords_;
            }
        }

        /**
         * Seeds the field builder with getSearchKeyWords, then nulls the plain reference so only
         * the builder holds the value.
         */
        private SingleFieldBuilderV3<
                KeyWordBFVO, KeyWordBFVO.Builder, KeyWordBFVOOrBuilder>
        getSearchKeyWordsFieldBuilder() {
            if (searchKeyWordsBuilder_ == null) {
                searchKeyWordsBuilder_ = new SingleFieldBuilderV3<
                        KeyWordBFVO, KeyWordBFVO.Builder, KeyWordBFVOOrBuilder>(
                        getSearchKeyWords(),
                        getParentForChildren(),
                        isClean());
                searchKeyWords_ = null;
            }
            return searchKeyWordsBuilder_;
        }

        /**
         * Field 6 in the builder; null means unset, with the same two-mode rules as field 5.
         */
        private ProductStyleBFVO productStyle_ = null;
        private SingleFieldBuilderV3<
                ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder> productStyleBuilder_;

        @Override
        public boolean hasProductStyle() {
            return productStyleBuilder_ != null || productStyle_ != null;
        }

        @Override
        public ProductStyleBFVO getProductStyle() {
            if (productStyleBuilder_ == null) {
                return productStyle_ == null ? ProductStyleBFVO.getDefaultInstance() : productStyle_;
            } else {
                return productStyleBuilder_.getMessage();
            }
        }

        /**
         * Replaces the value; null throws NullPointerException in plain mode.
         */
        public Builder setProductStyle(ProductStyleBFVO value) {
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

        public Builder setProductStyle(
                ProductStyleBFVO.Builder builderForValue) {
            if (productStyleBuilder_ == null) {
                productStyle_ = builderForValue.build();
                onChanged();
            } else {
                productStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges over an existing value or adopts the incoming one when none is set, as for field
         * 5.
         */
        public Builder mergeProductStyle(ProductStyleBFVO value) {
            if (productStyleBuilder_ == null) {
                if (productStyle_ != null) {
                    productStyle_ =
                            ProductStyleBFVO.newBuilder(productStyle_).mergeFrom(value).buildPartial();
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
         * Leaves field 6 unset and drops any field builder.
         */
        public Builder clearProductStyle() {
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
         * Returns a live builder; the field becomes present from this call on.
         */
        public ProductStyleBFVO.Builder getProductStyleBuilder() {

            onChanged();
            return getProductStyleFieldBuilder().getBuilder();
        }

        @Override
        public ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
            if (productStyleBuilder_ != null) {
                return productStyleBuilder_.getMessageOrBuilder();
            } else {
                return productStyle_ == null ?
                        ProductStyleBFVO.getDefaultInstance() : productStyle_;
            }
        }

        /**
         * Seeds from getProductStyle, so an unset field starts from the default instance, then
         * nulls productStyle_.
         */
        private SingleFieldBuilderV3<
                ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder>
        getProductStyleFieldBuilder() {
            if (productStyleBuilder_ == null) {
                productStyleBuilder_ = new SingleFieldBuilderV3<
                        ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder>(
                        getProductStyle(),
                        getParentForChildren(),
                        isClean());
                productStyle_ = null;
            }
            return productStyleBuilder_;
        }

        /**
         * Field 7 in the builder; null means unset, with the same two-mode rules as fields 5 and
         * 6.
         */
        private NoResultContentBFVO noResultContent_ = null;
        private SingleFieldBuilderV3<
                NoResultContentBFVO, NoResultContentBFVO.Builder, NoResultContentBFVOOrBuilder> noResultContentBuilder_;

        @Override
        public boolean hasNoResultContent() {
            return noResultContentBuilder_ != null || noResultContent_ != null;
        }

        @Override
        public NoResultContentBFVO getNoResultContent() {
            if (noResultContentBuilder_ == null) {
                return noResultContent_ == null ? NoResultContentBFVO.getDefaultInstance() : noResultContent_;
            } else {
                return noResultContentBuilder_.getMessage();
            }
        }

        /**
         * Replaces the value; null throws NullPointerException in plain mode.
         */
        public Builder setNoResultContent(NoResultContentBFVO value) {
            if (noResultContentBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                noResultContent_ = value;
                onChanged();
            } else {
                noResultContentBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setNoResultContent(
                NoResultContentBFVO.Builder builderForValue) {
            if (noResultContentBuilder_ == null) {
                noResultContent_ = builderForValue.build();
                onChanged();
            } else {
                noResultContentBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Merges over an existing value or adopts the incoming one when none is set.
         */
        public Builder mergeNoResultContent(NoResultContentBFVO value) {
            if (noResultContentBuilder_ == null) {
                if (noResultContent_ != null) {
                    noResultContent_ =
                            NoResultContentBFVO.newBuilder(noResultContent_).mergeFrom(value).buildPartial();
                } else {
                    noResultContent_ = value;
                }
                onChanged();
            } else {
                noResultContentBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Leaves field 7 unset and drops any field builder.
         */
        public Builder clearNoResultContent() {
            if (noResultContentBuilder_ == null) {
                noResultContent_ = null;
                onChanged();
            } else {
                noResultContent_ = null;
                noResultContentBuilder_ = null;
            }

            return this;
        }

        /**
         * Returns a live builder; the field becomes present from this call on.
         */
        public NoResultContentBFVO.Builder getNoResultContentBuilder() {

            onChanged();
            return getNoResultContentFieldBuilder().getBuilder();
        }

        @Override
        public NoResultContentBFVOOrBuilder getNoResultContentOrBuilder() {
            if (noResultContentBuilder_ != null) {
                return noResultContentBuilder_.getMessageOrBuilder();
            } else {
                return noResultContent_ == null ?
                        NoResultContentBFVO.getDefaultInstance() : noResultContent_;
            }
        }

        private SingleFieldBuilderV3<
                NoResultContentBFVO, NoResultContentBFVO.Builder, NoResultContentBFVOOrBuilder>
        getNoResultContentFieldBuilder() {
            if (noResultContentBuilder_ == null) {
                noResultContentBuilder_ = new SingleFieldBuilderV3<
                        NoResultContentBFVO, NoResultContentBFVO.Builder, NoResultContentBFVOOrBuilder>(
                        getNoResultContent(),
                        getParentForChildren(),
                        isClean());
                noResultContent_ = null;
            }
            return noResultContentBuilder_;
        }

        /**
         * Field 8 list in the builder, tracked by bit 0x80.
         */
        private java.util.List<AdvertisementInfoBFVO> adInfo_ =
                java.util.Collections.emptyList();

        /**
         * Copies into an owned ArrayList once and sets bit 0x80.
         */
        private void ensureAdInfoIsMutable() {
            if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                adInfo_ = new java.util.ArrayList<AdvertisementInfoBFVO>(adInfo_);
                bitField0_ |= 0x00000080;
            }
        }

        private RepeatedFieldBuilderV3<
                AdvertisementInfoBFVO, AdvertisementInfoBFVO.Builder, AdvertisementInfoBFVOOrBuilder> adInfoBuilder_;

        /**
         * Read-only view in plain mode, the field builder's message list otherwise.
         */
        @Override
        public List<AdvertisementInfoBFVO> getAdInfoList() {
            if (adInfoBuilder_ == null) {
                return java.util.Collections.unmodifiableList(adInfo_);
            } else {
                return adInfoBuilder_.getMessageList();
            }
        }

        @Override
        public int getAdInfoCount() {
            if (adInfoBuilder_ == null) {
                return adInfo_.size();
            } else {
                return adInfoBuilder_.getCount();
            }
        }

        @Override
        public AdvertisementInfoBFVO getAdInfo(int index) {
            if (adInfoBuilder_ == null) {
                return adInfo_.get(index);
            } else {
                return adInfoBuilder_.getMessage(index);
            }
        }

        public Builder setAdInfo(
                int index, AdvertisementInfoBFVO value) {
            if (adInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAdInfoIsMutable();
                adInfo_.set(index, value);
                onChanged();
            } else {
                adInfoBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setAdInfo(
                int index, AdvertisementInfoBFVO.Builder builderForValue) {
            if (adInfoBuilder_ == null) {
                ensureAdInfoIsMutable();
                adInfo_.set(index, builderForValue.build());
                onChanged();
            } else {
                adInfoBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAdInfo(AdvertisementInfoBFVO value) {
            if (adInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAdInfoIsMutable();
                adInfo_.add(value);
                onChanged();
            } else {
                adInfoBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addAdInfo(
                int index, AdvertisementInfoBFVO value) {
            if (adInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAdInfoIsMutable();
                adInfo_.add(index, value);
                onChanged();
            } else {
                adInfoBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addAdInfo(
                AdvertisementInfoBFVO.Builder builderForValue) {
            if (adInfoBuilder_ == null) {
                ensureAdInfoIsMutable();
                adInfo_.add(builderForValue.build());
                onChanged();
            } else {
                adInfoBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addAdInfo(
                int index, AdvertisementInfoBFVO.Builder builderForValue) {
            if (adInfoBuilder_ == null) {
                ensureAdInfoIsMutable();
                adInfo_.add(index, builderForValue.build());
                onChanged();
            } else {
                adInfoBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllAdInfo(
                Iterable<? extends AdvertisementInfoBFVO> values) {
            if (adInfoBuilder_ == null) {
                ensureAdInfoIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, adInfo_);
                onChanged();
            } else {
                adInfoBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Resets to the shared empty list and clears bit 0x80, or empties the active field
         * builder.
         */
        public Builder clearAdInfo() {
            if (adInfoBuilder_ == null) {
                adInfo_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000080);
                onChanged();
            } else {
                adInfoBuilder_.clear();
            }
            return this;
        }

        public Builder removeAdInfo(int index) {
            if (adInfoBuilder_ == null) {
                ensureAdInfoIsMutable();
                adInfo_.remove(index);
                onChanged();
            } else {
                adInfoBuilder_.remove(index);
            }
            return this;
        }

        public AdvertisementInfoBFVO.Builder getAdInfoBuilder(
                int index) {
            return getAdInfoFieldBuilder().getBuilder(index);
        }

        @Override
        public AdvertisementInfoBFVOOrBuilder getAdInfoOrBuilder(
                int index) {
            if (adInfoBuilder_ == null) {
                return adInfo_.get(index);
            } else {
                return adInfoBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends AdvertisementInfoBFVOOrBuilder>
        getAdInfoOrBuilderList() {
            if (adInfoBuilder_ != null) {
                return adInfoBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(adInfo_);
            }
        }

        public AdvertisementInfoBFVO.Builder addAdInfoBuilder() {
            return getAdInfoFieldBuilder().addBuilder(
                    AdvertisementInfoBFVO.getDefaultInstance());
        }

        public AdvertisementInfoBFVO.Builder addAdInfoBuilder(
                int index) {
            return getAdInfoFieldBuilder().addBuilder(
                    index, AdvertisementInfoBFVO.getDefaultInstance());
        }

        public List<AdvertisementInfoBFVO.Builder>
        getAdInfoBuilderList() {
            return getAdInfoFieldBuilder().getBuilderList();
        }

        /**
         * Hands the list and its bit 0x80 ownership flag to a new field builder, then nulls
         * adInfo_.
         */
        private RepeatedFieldBuilderV3<
                AdvertisementInfoBFVO, AdvertisementInfoBFVO.Builder, AdvertisementInfoBFVOOrBuilder>
        getAdInfoFieldBuilder() {
            if (adInfoBuilder_ == null) {
                adInfoBuilder_ = new RepeatedFieldBuilderV3<
                        AdvertisementInfoBFVO, AdvertisementInfoBFVO.Builder, AdvertisementInfoBFVOOrBuilder>(
                        adInfo_,
                        ((bitField0_ & 0x00000080) == 0x00000080),
                        getParentForChildren(),
                        isClean());
                adInfo_ = null;
            }
            return adInfoBuilder_;
        }

        /**
         * Field 9 list in the builder, tracked by bit 0x100.
         */
        private java.util.List<TagBFVO> tags_ =
                java.util.Collections.emptyList();

        /**
         * Copies into an owned ArrayList once and sets bit 0x100.
         */
        private void ensureTagsIsMutable() {
            if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                tags_ = new java.util.ArrayList<TagBFVO>(tags_);
                bitField0_ |= 0x00000100;
            }
        }

        private RepeatedFieldBuilderV3<
                TagBFVO, TagBFVO.Builder, TagBFVOOrBuilder> tagsBuilder_;

        @Override
        public List<TagBFVO> getTagsList() {
            if (tagsBuilder_ == null) {
                return java.util.Collections.unmodifiableList(tags_);
            } else {
                return tagsBuilder_.getMessageList();
            }
        }

        @Override
        public int getTagsCount() {
            if (tagsBuilder_ == null) {
                return tags_.size();
            } else {
                return tagsBuilder_.getCount();
            }
        }

        @Override
        public TagBFVO getTags(int index) {
            if (tagsBuilder_ == null) {
                return tags_.get(index);
            } else {
                return tagsBuilder_.getMessage(index);
            }
        }

        public Builder setTags(
                int index, TagBFVO value) {
            if (tagsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagsIsMutable();
                tags_.set(index, value);
                onChanged();
            } else {
                tagsBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setTags(
                int index, TagBFVO.Builder builderForValue) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                tags_.set(index, builderForValue.build());
                onChanged();
            } else {
                tagsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addTags(TagBFVO value) {
            if (tagsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagsIsMutable();
                tags_.add(value);
                onChanged();
            } else {
                tagsBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addTags(
                int index, TagBFVO value) {
            if (tagsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagsIsMutable();
                tags_.add(index, value);
                onChanged();
            } else {
                tagsBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addTags(
                TagBFVO.Builder builderForValue) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                tags_.add(builderForValue.build());
                onChanged();
            } else {
                tagsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addTags(
                int index, TagBFVO.Builder builderForValue) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                tags_.add(index, builderForValue.build());
                onChanged();
            } else {
                tagsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllTags(
                Iterable<? extends TagBFVO> values) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, tags_);
                onChanged();
            } else {
                tagsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Resets to the shared empty list and clears bit 0x100, or empties the active field
         * builder.
         */
        public Builder clearTags() {
            if (tagsBuilder_ == null) {
                tags_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);
                onChanged();
            } else {
                tagsBuilder_.clear();
            }
            return this;
        }

        public Builder removeTags(int index) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                tags_.remove(index);
                onChanged();
            } else {
                tagsBuilder_.remove(index);
            }
            return this;
        }

        public TagBFVO.Builder getTagsBuilder(
                int index) {
            return getTagsFieldBuilder().getBuilder(index);
        }

        @Override
        public TagBFVOOrBuilder getTagsOrBuilder(
                int index) {
            if (tagsBuilder_ == null) {
                return tags_.get(index);
            } else {
                return tagsBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends TagBFVOOrBuilder>
        getTagsOrBuilderList() {
            if (tagsBuilder_ != null) {
                return tagsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(tags_);
            }
        }

        public TagBFVO.Builder addTagsBuilder() {
            return getTagsFieldBuilder().addBuilder(
                    TagBFVO.getDefaultInstance());
        }

        public TagBFVO.Builder addTagsBuilder(
                int index) {
            return getTagsFieldBuilder().addBuilder(
                    index, TagBFVO.getDefaultInstance());
        }

        public List<TagBFVO.Builder>
        getTagsBuilderList() {
            return getTagsFieldBuilder().getBuilderList();
        }

        /**
         * Hands the list and its bit 0x100 ownership flag to a new field builder, then nulls
         * tags_.
         */
        private RepeatedFieldBuilderV3<
                TagBFVO, TagBFVO.Builder, TagBFVOOrBuilder>
        getTagsFieldBuilder() {
            if (tagsBuilder_ == null) {
                tagsBuilder_ = new RepeatedFieldBuilderV3<
                        TagBFVO, TagBFVO.Builder, TagBFVOOrBuilder>(
                        tags_,
                        ((bitField0_ & 0x00000100) == 0x00000100),
                        getParentForChildren(),
                        isClean());
                tags_ = null;
            }
            return tagsBuilder_;
        }

        /**
         * Field 10 list in the builder, tracked by bit 0x200.
         */
        private java.util.List<FilterBFVO> filters_ =
                java.util.Collections.emptyList();

        /**
         * Copies into an owned ArrayList once and sets bit 0x200.
         */
        private void ensureFiltersIsMutable() {
            if (!((bitField0_ & 0x00000200) == 0x00000200)) {
                filters_ = new java.util.ArrayList<FilterBFVO>(filters_);
                bitField0_ |= 0x00000200;
            }
        }

        private RepeatedFieldBuilderV3<
                FilterBFVO, FilterBFVO.Builder, FilterBFVOOrBuilder> filtersBuilder_;

        @Override
        public List<FilterBFVO> getFiltersList() {
            if (filtersBuilder_ == null) {
                return java.util.Collections.unmodifiableList(filters_);
            } else {
                return filtersBuilder_.getMessageList();
            }
        }

        @Override
        public int getFiltersCount() {
            if (filtersBuilder_ == null) {
                return filters_.size();
            } else {
                return filtersBuilder_.getCount();
            }
        }

        @Override
        public FilterBFVO getFilters(int index) {
            if (filtersBuilder_ == null) {
                return filters_.get(index);
            } else {
                return filtersBuilder_.getMessage(index);
            }
        }

        public Builder setFilters(
                int index, FilterBFVO value) {
            if (filtersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFiltersIsMutable();
                filters_.set(index, value);
                onChanged();
            } else {
                filtersBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setFilters(
                int index, FilterBFVO.Builder builderForValue) {
            if (filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                filters_.set(index, builderForValue.build());
                onChanged();
            } else {
                filtersBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addFilters(FilterBFVO value) {
            if (filtersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFiltersIsMutable();
                filters_.add(value);
                onChanged();
            } else {
                filtersBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addFilters(
                int index, FilterBFVO value) {
            if (filtersBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureFiltersIsMutable();
                filters_.add(index, value);
                onChanged();
            } else {
                filtersBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addFilters(
                FilterBFVO.Builder builderForValue) {
            if (filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                filters_.add(builderForValue.build());
                onChanged();
            } else {
                filtersBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addFilters(
                int index, FilterBFVO.Builder builderForValue) {
            if (filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                filters_.add(index, builderForValue.build());
                onChanged();
            } else {
                filtersBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllFilters(
                Iterable<? extends FilterBFVO> values) {
            if (filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, filters_);
                onChanged();
            } else {
                filtersBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Resets to the shared empty list and clears bit 0x200, or empties the active field
         * builder.
         */
        public Builder clearFilters() {
            if (filtersBuilder_ == null) {
                filters_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000200);
                onChanged();
            } else {
                filtersBuilder_.clear();
            }
            return this;
        }

        public Builder removeFilters(int index) {
            if (filtersBuilder_ == null) {
                ensureFiltersIsMutable();
                filters_.remove(index);
                onChanged();
            } else {
                filtersBuilder_.remove(index);
            }
            return this;
        }

        public FilterBFVO.Builder getFiltersBuilder(
                int index) {
            return getFiltersFieldBuilder().getBuilder(index);
        }

        @Override
        public FilterBFVOOrBuilder getFiltersOrBuilder(
                int index) {
            if (filtersBuilder_ == null) {
                return filters_.get(index);
            } else {
                return filtersBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends FilterBFVOOrBuilder>
        getFiltersOrBuilderList() {
            if (filtersBuilder_ != null) {
                return filtersBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(filters_);
            }
        }

        public FilterBFVO.Builder addFiltersBuilder() {
            return getFiltersFieldBuilder().addBuilder(
                    FilterBFVO.getDefaultInstance());
        }

        public FilterBFVO.Builder addFiltersBuilder(
                int index) {
            return getFiltersFieldBuilder().addBuilder(
                    index, FilterBFVO.getDefaultInstance());
        }

        public List<FilterBFVO.Builder>
        getFiltersBuilderList() {
            return getFiltersFieldBuilder().getBuilderList();
        }

        /**
         * Hands the list and its bit 0x200 ownership flag to a new field builder, then nulls
         * filters_.
         */
        private RepeatedFieldBuilderV3<
                FilterBFVO, FilterBFVO.Builder, FilterBFVOOrBuilder>
        getFiltersFieldBuilder() {
            if (filtersBuilder_ == null) {
                filtersBuilder_ = new RepeatedFieldBuilderV3<
                        FilterBFVO, FilterBFVO.Builder, FilterBFVOOrBuilder>(
                        filters_,
                        ((bitField0_ & 0x00000200) == 0x00000200),
                        getParentForChildren(),
                        isClean());
                filters_ = null;
            }
            return filtersBuilder_;
        }

        /**
         * Field 11 list in the builder, tracked by bit 0x400; same element type as field 2 but
         * managed on its own.
         */
        private java.util.List<BrandBFVO> workShops_ =
                java.util.Collections.emptyList();

        /**
         * Copies into an owned ArrayList once and sets bit 0x400.
         */
        private void ensureWorkShopsIsMutable() {
            if (!((bitField0_ & 0x00000400) == 0x00000400)) {
                workShops_ = new java.util.ArrayList<BrandBFVO>(workShops_);
                bitField0_ |= 0x00000400;
            }
        }

        private RepeatedFieldBuilderV3<
                BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder> workShopsBuilder_;

        @Override
        public List<BrandBFVO> getWorkShopsList() {
            if (workShopsBuilder_ == null) {
                return java.util.Collections.unmodifiableList(workShops_);
            } else {
                return workShopsBuilder_.getMessageList();
            }
        }

        @Override
        public int getWorkShopsCount() {
            if (workShopsBuilder_ == null) {
                return workShops_.size();
            } else {
                return workShopsBuilder_.getCount();
            }
        }

        @Override
        public BrandBFVO getWorkShops(int index) {
            if (workShopsBuilder_ == null) {
                return workShops_.get(index);
            } else {
                return workShopsBuilder_.getMessage(index);
            }
        }

        public Builder setWorkShops(
                int index, BrandBFVO value) {
            if (workShopsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWorkShopsIsMutable();
                workShops_.set(index, value);
                onChanged();
            } else {
                workShopsBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setWorkShops(
                int index, BrandBFVO.Builder builderForValue) {
            if (workShopsBuilder_ == null) {
                ensureWorkShopsIsMutable();
                workShops_.set(index, builderForValue.build());
                onChanged();
            } else {
                workShopsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addWorkShops(BrandBFVO value) {
            if (workShopsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWorkShopsIsMutable();
                workShops_.add(value);
                onChanged();
            } else {
                workShopsBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addWorkShops(
                int index, BrandBFVO value) {
            if (workShopsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWorkShopsIsMutable();
                workShops_.add(index, value);
                onChanged();
            } else {
                workShopsBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addWorkShops(
                BrandBFVO.Builder builderForValue) {
            if (workShopsBuilder_ == null) {
                ensureWorkShopsIsMutable();
                workShops_.add(builderForValue.build());
                onChanged();
            } else {
                workShopsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addWorkShops(
                int index, BrandBFVO.Builder builderForValue) {
            if (workShopsBuilder_ == null) {
                ensureWorkShopsIsMutable();
                workShops_.add(index, builderForValue.build());
                onChanged();
            } else {
                workShopsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllWorkShops(
                Iterable<? extends BrandBFVO> values) {
            if (workShopsBuilder_ == null) {
                ensureWorkShopsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, workShops_);
                onChanged();
            } else {
                workShopsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Resets to the shared empty list and clears bit 0x400, or empties the active field
         * builder.
         */
        public Builder clearWorkShops() {
            if (workShopsBuilder_ == null) {
                workShops_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
                onChanged();
            } else {
                workShopsBuilder_.clear();
            }
            return this;
        }

        public Builder removeWorkShops(int index) {
            if (workShopsBuilder_ == null) {
                ensureWorkShopsIsMutable();
                workShops_.remove(index);
                onChanged();
            } else {
                workShopsBuilder_.remove(index);
            }
            return this;
        }

        public BrandBFVO.Builder getWorkShopsBuilder(
                int index) {
            return getWorkShopsFieldBuilder().getBuilder(index);
        }

        @Override
        public BrandBFVOOrBuilder getWorkShopsOrBuilder(
                int index) {
            if (workShopsBuilder_ == null) {
                return workShops_.get(index);
            } else {
                return workShopsBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends BrandBFVOOrBuilder>
        getWorkShopsOrBuilderList() {
            if (workShopsBuilder_ != null) {
                return workShopsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(workShops_);
            }
        }

        public BrandBFVO.Builder addWorkShopsBuilder() {
            return getWorkShopsFieldBuilder().addBuilder(
                    BrandBFVO.getDefaultInstance());
        }

        public BrandBFVO.Builder addWorkShopsBuilder(
                int index) {
            return getWorkShopsFieldBuilder().addBuilder(
                    index, BrandBFVO.getDefaultInstance());
        }

        public List<BrandBFVO.Builder>
        getWorkShopsBuilderList() {
            return getWorkShopsFieldBuilder().getBuilderList();
        }

        /**
         * Hands the list and its bit 0x400 ownership flag to a new field builder, then nulls
         * workShops_.
         */
        private RepeatedFieldBuilderV3<
                BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder>
        getWorkShopsFieldBuilder() {
            if (workShopsBuilder_ == null) {
                workShopsBuilder_ = new RepeatedFieldBuilderV3<
                        BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder>(
                        workShops_,
                        ((bitField0_ & 0x00000400) == 0x00000400),
                        getParentForChildren(),
                        isClean());
                workShops_ = null;
            }
            return workShopsBuilder_;
        }

        /**
         * Ignores its argument and returns this builder, so unknown fields are never stored here;
         * mergeUnknownFields below does the same.
         */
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

    /**
     * Shared empty message: every list empty, every nested field null and the count 0; newBuilder
     * starts from it and the typed mergeFrom checks for it by identity.
     */
    private static final SearchResultBFVO DEFAULT_INSTANCE;

    static {
        // Built in the static initializer through the no-arg constructor, so it exists before any
        // parse or builder call.
        DEFAULT_INSTANCE = new SearchResultBFVO();
    }

    /**
     * Always the same instance, so an identity check against it is a cheap way to spot an
     * all-default message.
     */
    public static SearchResultBFVO getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser used by every static parseFrom overload and by Builder.mergeFrom on a
     * stream.
     */
    private static final Parser<SearchResultBFVO>
            PARSER = new AbstractParser<SearchResultBFVO>() {
        @Override
        public SearchResultBFVO parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Delegates to the stream constructor; the base parser's full-parse methods then check
            // isInitialized, which always passes for this message.
            return new SearchResultBFVO(input, extensionRegistry);
        }
    };

    /**
     * Gives other messages the parser they need to read this type as a nested field.
     */
    public static Parser<SearchResultBFVO> parser() {
        return PARSER;
    }

    /**
     * Instance-side access to the same shared parser.
     */
    @Override
    public Parser<SearchResultBFVO> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the shared default instance, the same object getDefaultInstance returns.
     */
    @Override
    public SearchResultBFVO getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
