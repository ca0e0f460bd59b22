/*
 * Holds one message made of a name string, a list of BrandBFVO entries, two TextStyleBFVO styles,
 * a list of AdvertisementBFVO entries and a ProductStyleBFVO, and converts it to and from the
 * protocol buffer wire format. Bytes come in through PARSER, whose parsePartialFrom runs the tag
 * loop of the private stream constructor. They go out through writeTo, with getSerializedSize
 * caching the byte count. Field values do not change once a message is constructed; only the
 * cached String or ByteString form of the name can switch. All edits go through the nested
 * Builder, which keeps each field either as a plain value or inside a lazily created field builder
 * and passes its lists to built messages copy-on-write. Unknown fields are read past and dropped,
 * never stored.
 */
package com.velrono.android.module.superfan.model.bean.pb;

import com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO;
import com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder;
import com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO;
import com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder;
import com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO;
import com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.List;

// 品牌+文本+商品混合
public final class BrandMixedBFVO extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.velrono.android.module.superfan.model.bean.pb.BrandMixedBFVO)
        BrandMixedBFVOOrBuilder {
private static final long serialVersionUID = 0L;
/**
 * Stays zero in messages: the stream constructor never sets it and buildPartial resets it, because
 * no field of the message tracks presence with a bit.
 */
private int bitField0_;
  // Use BrandMixedBFVO.newBuilder() to construct.
  private BrandMixedBFVO(GeneratedMessageV3.Builder<?> builder) {
    // Takes the Builder's shared base state; buildPartial assigns every field right after this
    // call.
    super(builder);
  }
  private BrandMixedBFVO() {
    // These are the values every field reads as when absent: an empty name, immutable empty lists,
    // and null singular messages, which the has methods report as unset.
    name_ = "";
    list_ = java.util.Collections.emptyList();
    advertisements_ = java.util.Collections.emptyList();
  }

  /**
   * Unknown fields are never kept, because the parse loop skips them and the Builder's
   * unknown-field setters do nothing. This therefore returns the empty set.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return UnknownFieldSet.getDefaultInstance();
  }
  private BrandMixedBFVO(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the defaults means fields missing from the input keep their empty values.
    this();
    // Local flags for which list has been swapped for a fresh ArrayList during this parse: 0x02
    // for list_ and 0x10 for advertisements_.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as number*8+type. readTag returns 0 at the
        // end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Tags this message does not know are skipped and their data discarded. skipField
            // returns false on an end-group tag, which also ends this message.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited type (1*8+2=10). A repeated occurrence
          // overwrites the earlier name, and bytes that are not valid UTF-8 fail the whole parse.
          case 10: {
            String s = input.readStringRequireUtf8();

            name_ = s;
            break;
          }
          case 18: {
            // Tag 18 is field 2 (2*8+2). The first entry replaces the shared empty list with a new
            // ArrayList, and later entries are appended, so wire order is kept.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              list_ = new java.util.ArrayList<BrandBFVO>();
              mutable_bitField0_ |= 0x00000002;
            }
            list_.add(
                input.readMessage(BrandBFVO.parser(), extensionRegistry));
            break;
          }
          case 26: {
            // Tag 26 is field 3. If the field already appeared, the new occurrence is merged into
            // the old one instead of replacing it. Subfields set in the later copy win and the
            // rest are kept.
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
          case 34: {
            // Tag 34 is field 4, merged across repeated occurrences in the same way as field 3.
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
          case 42: {
            // Tag 42 is field 5, collected like field 2 but tracked with bit 0x10.
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              advertisements_ = new java.util.ArrayList<AdvertisementBFVO>();
              mutable_bitField0_ |= 0x00000010;
            }
            advertisements_.add(
                input.readMessage(AdvertisementBFVO.parser(), extensionRegistry));
            break;
          }
          case 50: {
            // Tag 50 is field 6, merged across repeated occurrences like the two text styles.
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
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far, so a caller can recover the partial message from the
      // exception.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so that every parse error reaches callers as
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure. Lists filled during this parse are wrapped as
      // unmodifiable, so neither a finished nor a partial message can be changed through its list
      // getters.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        list_ = java.util.Collections.unmodifiableList(list_);
      }
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        advertisements_ = java.util.Collections.unmodifiableList(advertisements_);
      }
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor comes from the MixedResDataMsg holder class and gives the field numbers and
    // types used by reflection.
    return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_BrandMixedBFVO_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use; later calls
    // reuse the same table.
    return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_BrandMixedBFVO_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BrandMixedBFVO.class, Builder.class);
  }

  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. getName and getNameBytes convert on demand and store
   * the converted form, so the next call in the same direction does no work. volatile makes the
   * stored reference visible across threads.
   */
  private volatile Object name_;
  /**
   * <code>string name = 1;</code>
   */
  public String getName() {
    // Returns the cached String, or decodes the bytes as UTF-8 and caches the result. Names that
    // arrive by parsing or through setNameBytes were already checked as UTF-8, so this decode
    // loses nothing.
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
   * <code>string name = 1;</code>
   */
  public ByteString
      getNameBytes() {
    // Encodes the String as UTF-8 once and caches the bytes. writeTo and getSerializedSize call
    // this to test for an empty name.
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LIST_FIELD_NUMBER = 2;
  /**
   * Either the shared empty list or an unmodifiable list fixed at parse or build time. The getters
   * below return it directly, without copying.
   */
  private List<BrandBFVO> list_;
  /**
   * <pre>
   * 品牌list
   * </pre>
   *
   * <code>repeated BrandBFVO list = 2;</code>
   */
  public List<BrandBFVO> getListList() {
    // Entries are in wire order for parsed messages and in Builder insertion order for built ones.
    return list_;
  }
  /**
   * <pre>
   * 品牌list
   * </pre>
   *
   * <code>repeated BrandBFVO list = 2;</code>
   */
  public List<? extends BrandBFVOOrBuilder>
      getListOrBuilderList() {
    return list_;
  }
  /**
   * <pre>
   * 品牌list
   * </pre>
   *
   * <code>repeated BrandBFVO list = 2;</code>
   */
  public int getListCount() {
    return list_.size();
  }
  /**
   * <pre>
   * 品牌list
   * </pre>
   *
   * <code>repeated BrandBFVO list = 2;</code>
   */
  public BrandBFVO getList(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getListCount()-1.
    return list_.get(index);
  }
  /**
   * <pre>
   * 品牌list
   * </pre>
   *
   * <code>repeated BrandBFVO list = 2;</code>
   */
  public BrandBFVOOrBuilder getListOrBuilder(
      int index) {
    // Built elements are already their own OrBuilder views, so the same object is returned.
    return list_.get(index);
  }

  public static final int FANLISTYLE_FIELD_NUMBER = 3;
  /**
   * null means field 3 is absent. A style that is present but empty is a non-null message whose
   * subfields all hold defaults.
   */
  private TextStyleBFVO velronoStyle_;
  /**
   * <pre>
   * 返利txt样式
   * </pre>
   *
   * <code>TextStyleBFVO velronoStyle = 3;</code>
   */
  public boolean hasVelronoStyle() {
    return velronoStyle_ != null;
  }
  /**
   * <pre>
   * 返利txt样式
   * </pre>
   *
   * <code>TextStyleBFVO velronoStyle = 3;</code>
   */
  public TextStyleBFVO getVelronoStyle() {
    // Never returns null: an unset field reads as the default instance. Use hasVelronoStyle to tell
    // unset from default.
    return velronoStyle_ == null ? TextStyleBFVO.getDefaultInstance() : velronoStyle_;
  }
  /**
   * <pre>
   * 返利txt样式
   * </pre>
   *
   * <code>TextStyleBFVO velronoStyle = 3;</code>
   */
  public TextStyleBFVOOrBuilder getVelronoStyleOrBuilder() {
    // Returns the same object as getVelronoStyle, typed as the read-only OrBuilder interface.
    return getVelronoStyle();
  }

  public static final int DISCOUNTSTYLE_FIELD_NUMBER = 4;
  /**
   * null means field 4 is absent.
   */
  private TextStyleBFVO discountStyle_;
  /**
   * <pre>
   * 折扣txt样式
   * </pre>
   *
   * <code>TextStyleBFVO discountStyle = 4;</code>
   */
  public boolean hasDiscountStyle() {
    return discountStyle_ != null;
  }
  /**
   * <pre>
   * 折扣txt样式
   * </pre>
   *
   * <code>TextStyleBFVO discountStyle = 4;</code>
   */
  public TextStyleBFVO getDiscountStyle() {
    // Absence reads as the shared default instance, never null. Only hasDiscountStyle tells unset
    // apart from an explicitly empty style.
    return discountStyle_ == null ? TextStyleBFVO.getDefaultInstance() : discountStyle_;
  }
  /**
   * <pre>
   * 折扣txt样式
   * </pre>
   *
   * <code>TextStyleBFVO discountStyle = 4;</code>
   */
  public TextStyleBFVOOrBuilder getDiscountStyleOrBuilder() {
    return getDiscountStyle();
  }

  public static final int ADVERTISEMENTS_FIELD_NUMBER = 5;
  /**
   * Follows the same lifecycle as list_: shared empty list by default, unmodifiable once parsed or
   * built.
   */
  private List<AdvertisementBFVO> advertisements_;
  /**
   * <pre>
   * 广告list
   * </pre>
   *
   * <code>repeated AdvertisementBFVO advertisements = 5;</code>
   */
  public List<AdvertisementBFVO> getAdvertisementsList() {
    return advertisements_;
  }
  /**
   * <pre>
   * 广告list
   * </pre>
   *
   * <code>repeated AdvertisementBFVO advertisements = 5;</code>
   */
  public List<? extends AdvertisementBFVOOrBuilder>
      getAdvertisementsOrBuilderList() {
    return advertisements_;
  }
  /**
   * <pre>
   * 广告list
   * </pre>
   *
   * <code>repeated AdvertisementBFVO advertisements = 5;</code>
   */
  public int getAdvertisementsCount() {
    return advertisements_.size();
  }
  /**
   * <pre>
   * 广告list
   * </pre>
   *
   * <code>repeated AdvertisementBFVO advertisements = 5;</code>
   */
  public AdvertisementBFVO getAdvertisements(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getAdvertisementsCount()-1.
    return advertisements_.get(index);
  }
  /**
   * <pre>
   * 广告list
   * </pre>
   *
   * <code>repeated AdvertisementBFVO advertisements = 5;</code>
   */
  public AdvertisementBFVOOrBuilder getAdvertisementsOrBuilder(
      int index) {
    return advertisements_.get(index);
  }

  public static final int PRODUCTSTYLE_FIELD_NUMBER = 6;
  /**
   * null means field 6 is absent.
   */
  private ProductStyleBFVO productStyle_;
  /**
   * <pre>
   * 商品样式
   * </pre>
   *
   * <code>ProductStyleBFVO productStyle = 6;</code>
   */
  public boolean hasProductStyle() {
    return productStyle_ != null;
  }
  /**
   * <pre>
   * 商品样式
   * </pre>
   *
   * <code>ProductStyleBFVO productStyle = 6;</code>
   */
  public ProductStyleBFVO getProductStyle() {
    // Falls back to the default instance when unset; hasProductStyle reports real presence.
    return productStyle_ == null ? ProductStyleBFVO.getDefaultInstance() : productStyle_;
  }
  /**
   * <pre>
   * 商品样式
   * </pre>
   *
   * <code>ProductStyleBFVO productStyle = 6;</code>
   */
  public ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
    return getProductStyle();
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized. Nothing here ever
   * stores 0, so isInitialized ends with 1 and true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field of this message is required, so the check passes without looking into sub-messages
    // and the answer is cached.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order. An empty name is left out entirely, and
    // it still decodes back to the same empty default.
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, name_);
    }
    // Each list element is written as its own field-2 record. An empty list writes nothing.
    for (int i = 0; i < list_.size(); i++) {
      output.writeMessage(2, list_.get(i));
    }
    // Singular messages are written whenever they are set, even if all their subfields are
    // defaults, so presence survives a round trip.
    if (velronoStyle_ != null) {
      output.writeMessage(3, getVelronoStyle());
    }
    if (discountStyle_ != null) {
      output.writeMessage(4, getDiscountStyle());
    }
    for (int i = 0; i < advertisements_.size(); i++) {
      output.writeMessage(5, advertisements_.get(i));
    }
    if (productStyle_ != null) {
      output.writeMessage(6, getProductStyle());
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1. The first call computes the size and caches it, which holds
    // because the fields cannot change afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo field by field. The two must include and skip exactly the same fields, or
    // the declared size will not match the bytes written.
    if (!getNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, name_);
    }
    for (int i = 0; i < list_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, list_.get(i));
    }
    if (velronoStyle_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getVelronoStyle());
    }
    if (discountStyle_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getDiscountStyle());
    }
    for (int i = 0; i < advertisements_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, advertisements_.get(i));
    }
    if (productStyle_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getProductStyle());
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Reflexive shortcut that avoids comparing any fields.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof BrandMixedBFVO)) {
      // Objects of another class are left to the base implementation.
      return super.equals(obj);
    }
    BrandMixedBFVO other = (BrandMixedBFVO) obj;

    boolean result = true;
    // Names compare by string content, whether either side currently holds the String or the
    // ByteString form.
    result = result && getName()
        .equals(other.getName());
    // List equality is element by element and depends on order, so the same brands in another
    // order are unequal.
    result = result && getListList()
        .equals(other.getListList());
    // Presence must match first, so an absent style and a present but empty one make the messages
    // unequal. Content is compared only when both sides are set.
    result = result && (hasVelronoStyle() == other.hasVelronoStyle());
    if (hasVelronoStyle()) {
      result = result && getVelronoStyle()
          .equals(other.getVelronoStyle());
    }
    result = result && (hasDiscountStyle() == other.hasDiscountStyle());
    if (hasDiscountStyle()) {
      result = result && getDiscountStyle()
          .equals(other.getDiscountStyle());
    }
    result = result && getAdvertisementsList()
        .equals(other.getAdvertisementsList());
    result = result && (hasProductStyle() == other.hasProductStyle());
    if (hasProductStyle()) {
      result = result && getProductStyle()
          .equals(other.getProductStyle());
    }
    return result;
  }

  @Override
  public int hashCode() {
    // 0 marks a hash not yet computed. A hash that happens to come out as 0 is recomputed on every
    // call, but it always gives the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and the descriptor, then mixes each field as 37*hash plus the field number
    // and 53*hash plus the value's hash. The name is always mixed in. Lists and singular messages
    // are mixed in only when non-empty or present, which matches the cases equals tells apart.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    if (getListCount() > 0) {
      hash = (37 * hash) + LIST_FIELD_NUMBER;
      hash = (53 * hash) + getListList().hashCode();
    }
    if (hasVelronoStyle()) {
      hash = (37 * hash) + FANLISTYLE_FIELD_NUMBER;
      hash = (53 * hash) + getVelronoStyle().hashCode();
    }
    if (hasDiscountStyle()) {
      hash = (37 * hash) + DISCOUNTSTYLE_FIELD_NUMBER;
      hash = (53 * hash) + getDiscountStyle().hashCode();
    }
    if (getAdvertisementsCount() > 0) {
      hash = (37 * hash) + ADVERTISEMENTS_FIELD_NUMBER;
      hash = (53 * hash) + getAdvertisementsList().hashCode();
    }
    if (hasProductStyle()) {
      hash = (37 * hash) + PRODUCTSTYLE_FIELD_NUMBER;
      hash = (53 * hash) + getProductStyle().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static BrandMixedBFVO parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Byte-array and ByteString inputs report malformed data as InvalidProtocolBufferException.
    // The whole input is read as one message.
    return PARSER.parseFrom(data);
  }
  public static BrandMixedBFVO parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BrandMixedBFVO parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BrandMixedBFVO parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BrandMixedBFVO parseFrom(InputStream input)
      throws java.io.IOException {
    // Stream variants read to the end of the stream and let a plain IOException through unwrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BrandMixedBFVO parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static BrandMixedBFVO parseDelimitedFrom(InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then only that many bytes, so several messages can
    // follow each other on one stream. Returns null if the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static BrandMixedBFVO parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static BrandMixedBFVO parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    // Reads from the coded stream's current position up to its end or current limit.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BrandMixedBFVO parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Builders start from the default instance, and toBuilder turns that into a fresh empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BrandMixedBFVO prototype) {
    // Copies the prototype's set fields onto an empty Builder through mergeFrom(BrandMixedBFVO).
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so mergeFrom is skipped. Any other message seeds
    // the Builder with its fields and shares its immutable lists until the Builder edits them.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A Builder linked to a parent notifies that parent when it changes. This is used when the
    // message is edited as a nested field of another Builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  // 品牌+文本+商品混合
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.velrono.android.module.superfan.model.bean.pb.BrandMixedBFVO)
      BrandMixedBFVOOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_BrandMixedBFVO_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_BrandMixedBFVO_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BrandMixedBFVO.class, Builder.class);
    }

    // Construct using BrandMixedBFVO.newBuilder()
    private Builder() {
      // Field builders are created up front only when the library-wide alwaysUseFieldBuilders flag
      // is set. Otherwise each one appears on first use of a builder accessor.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Only the two repeated fields are forced here; the singular fields keep their field
      // builders lazy.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getListFieldBuilder();
        getAdvertisementsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets the base state first, then returns each field to its default.
      super.clear();
      name_ = "";

      // Without a field builder, the list goes back to the shared empty list and the mutable bit
      // is cleared, so the next add copies into a new ArrayList. With a field builder, that
      // builder empties itself and stays in use.
      if (listBuilder_ == null) {
        list_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        listBuilder_.clear();
      }
      // Singular fields drop their field builder as well as the value. The has methods then report
      // unset, and later builder getters start a new field builder from the default.
      if (velronoStyleBuilder_ == null) {
        velronoStyle_ = null;
      } else {
        velronoStyle_ = null;
        velronoStyleBuilder_ = null;
      }
      if (discountStyleBuilder_ == null) {
        discountStyle_ = null;
      } else {
        discountStyle_ = null;
        discountStyleBuilder_ = null;
      }
      if (advertisementsBuilder_ == null) {
        advertisements_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        advertisementsBuilder_.clear();
      }
      if (productStyleBuilder_ == null) {
        productStyle_ = null;
      } else {
        productStyle_ = null;
        productStyleBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_BrandMixedBFVO_descriptor;
    }

    @Override
    public BrandMixedBFVO getDefaultInstanceForType() {
      return BrandMixedBFVO.getDefaultInstance();
    }

    @Override
    public BrandMixedBFVO build() {
      // isInitialized on the result always returns true here, so this never throws and behaves the
      // same as buildPartial.
      BrandMixedBFVO result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public BrandMixedBFVO buildPartial() {
      // The new message takes the base state from this Builder; the fields are copied over next.
      BrandMixedBFVO result = new BrandMixedBFVO(this);
      int from_bitField0_ = bitField0_;
      result.name_ = name_;
      if (listBuilder_ == null) {
        // Hands the list to the message as unmodifiable and clears the mutable bit. The Builder
        // still points at the same list, so its next edit goes through ensureListIsMutable and
        // copies it. Example: add two brands, build, add a third; the built message keeps two
        // entries and the Builder holds three.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          list_ = java.util.Collections.unmodifiableList(list_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.list_ = list_;
      } else {
        // With a field builder, the list comes from that builder's own build, which keeps the
        // result unaffected by later edits.
        result.list_ = listBuilder_.build();
      }
      if (velronoStyleBuilder_ == null) {
        // Sub-messages cannot change, so the reference is shared directly without a copy.
        result.velronoStyle_ = velronoStyle_;
      } else {
        result.velronoStyle_ = velronoStyleBuilder_.build();
      }
      if (discountStyleBuilder_ == null) {
        result.discountStyle_ = discountStyle_;
      } else {
        result.discountStyle_ = discountStyleBuilder_.build();
      }
      if (advertisementsBuilder_ == null) {
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          advertisements_ = java.util.Collections.unmodifiableList(advertisements_);
          bitField0_ = (bitField0_ & ~0x00000010);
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
      // Messages do not use presence bits, so the result's flags are zeroed.
      result.bitField0_ = 0;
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
      // The reflective setters and clearers dispatch through the field accessor table and return
      // this Builder for chaining.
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
      // A message of this exact class takes the typed merge. Any other Message goes through the
      // base class's descriptor-based merge.
      if (other instanceof BrandMixedBFVO) {
        return mergeFrom((BrandMixedBFVO)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(BrandMixedBFVO other) {
      // Merging the default instance would change nothing, so this returns before the final
      // onChanged.
      if (other == BrandMixedBFVO.getDefaultInstance()) return this;
      // Only a non-empty name overwrites, because an empty name cannot be told apart from unset.
      // The other side's raw name_ is copied, so it keeps its String or ByteString form.
      if (!other.getName().isEmpty()) {
        name_ = other.name_;
        onChanged();
      }
      if (listBuilder_ == null) {
        // If this list is empty, the other's immutable list is adopted without copying and the
        // mutable bit is cleared, so a later edit copies it first. Otherwise the other's entries
        // are appended after this list's own: merging [a] with [b, c] gives [a, b, c].
        if (!other.list_.isEmpty()) {
          if (list_.isEmpty()) {
            list_ = other.list_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureListIsMutable();
            list_.addAll(other.list_);
          }
          onChanged();
        }
      } else {
        if (!other.list_.isEmpty()) {
          // An empty field builder is disposed and replaced by the adopted list, and is recreated
          // only when alwaysUseFieldBuilders is set. A non-empty one appends the entries through
          // addAllMessages.
          if (listBuilder_.isEmpty()) {
            listBuilder_.dispose();
            listBuilder_ = null;
            list_ = other.list_;
            bitField0_ = (bitField0_ & ~0x00000002);
            listBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getListFieldBuilder() : null;
          } else {
            listBuilder_.addAllMessages(other.list_);
          }
        }
      }
      // Singular fields are merged only when set on the other side. Their subfields are combined
      // recursively instead of the whole style being replaced.
      if (other.hasVelronoStyle()) {
        mergeVelronoStyle(other.getVelronoStyle());
      }
      if (other.hasDiscountStyle()) {
        mergeDiscountStyle(other.getDiscountStyle());
      }
      if (advertisementsBuilder_ == null) {
        if (!other.advertisements_.isEmpty()) {
          if (advertisements_.isEmpty()) {
            advertisements_ = other.advertisements_;
            bitField0_ = (bitField0_ & ~0x00000010);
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
            bitField0_ = (bitField0_ & ~0x00000010);
            advertisementsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getAdvertisementsFieldBuilder() : null;
          } else {
            advertisementsBuilder_.addAllMessages(other.advertisements_);
          }
        }
      }
      if (other.hasProductStyle()) {
        mergeProductStyle(other.getProductStyle());
      }
      // Signals a change at the end of every non-default merge, even when every field of the other
      // message was empty.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a Builder always counts as complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      BrandMixedBFVO parsedMessage = null;
      try {
        // On failure, the fields parsed before the error are still merged in the finally block,
        // and then the error is rethrown. unwrapIOException turns a wrapped I/O failure back into
        // its original IOException.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BrandMixedBFVO) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x02 means list_ is a private ArrayList this Builder may modify, and 0x10 means the same
     * for advertisements_. A cleared bit means the list may be shared with a built or merged
     * message and must be copied before any change.
     */
    private int bitField0_;

    /**
     * Like the message's name_, this holds a String or a ByteString and converts lazily in either
     * direction.
     */
    private Object name_ = "";
    /**
     * <code>string name = 1;</code>
     */
    public String getName() {
      // Decodes and caches a ByteString name, for example one stored by setNameBytes, so repeated
      // calls decode only once.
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
     * <code>string name = 1;</code>
     */
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string name = 1;</code>
     */
    public Builder setName(
        String value) {
      // null is rejected; clearName is the way to reset to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      name_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public Builder clearName() {
      
      // Resets to the default instance's name, which is the empty string.
      name_ = getDefaultInstance().getName();
      onChanged();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     */
    public Builder setNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing them, so getName can always decode them
  // later.
  checkByteStringIsUtf8(value);
      
      name_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list, and ensureListIsMutable replaces it with an
     * ArrayList before the first change. It becomes null once getListFieldBuilder moves the
     * entries into listBuilder_.
     */
    private List<BrandBFVO> list_ =
      java.util.Collections.emptyList();
    private void ensureListIsMutable() {
      // Copy-on-write: the copy into a new ArrayList happens only when the bit shows the current
      // list is not yet owned, so repeated edits copy at most once.
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        list_ = new java.util.ArrayList<BrandBFVO>(list_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Created on first builder-level access. From then on it alone holds the entries, and every
     * list method delegates to it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder> listBuilder_;

    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public List<BrandBFVO> getListList() {
      if (listBuilder_ == null) {
        // A read-only view of the working list, not a copy. It reflects later edits made through
        // this Builder for as long as the same list stays in use.
        return java.util.Collections.unmodifiableList(list_);
      } else {
        return listBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public int getListCount() {
      if (listBuilder_ == null) {
        return list_.size();
      } else {
        return listBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public BrandBFVO getList(int index) {
      if (listBuilder_ == null) {
        return list_.get(index);
      } else {
        return listBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder setList(
        int index, BrandBFVO value) {
      if (listBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureListIsMutable();
        // Needs an existing index; an index out of range throws IndexOutOfBoundsException.
        list_.set(index, value);
        onChanged();
      } else {
        listBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder setList(
        int index, BrandBFVO.Builder builderForValue) {
      if (listBuilder_ == null) {
        ensureListIsMutable();
        // The given Builder is built right away, so later changes to it do not reach this list.
        list_.set(index, builderForValue.build());
        onChanged();
      } else {
        listBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder addList(BrandBFVO value) {
      if (listBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureListIsMutable();
        list_.add(value);
        onChanged();
      } else {
        listBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder addList(
        int index, BrandBFVO value) {
      if (listBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureListIsMutable();
        // Inserts at index and shifts later entries up. An index equal to the count appends.
        list_.add(index, value);
        onChanged();
      } else {
        listBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder addList(
        BrandBFVO.Builder builderForValue) {
      if (listBuilder_ == null) {
        ensureListIsMutable();
        list_.add(builderForValue.build());
        onChanged();
      } else {
        listBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder addList(
        int index, BrandBFVO.Builder builderForValue) {
      if (listBuilder_ == null) {
        ensureListIsMutable();
        list_.add(index, builderForValue.build());
        onChanged();
      } else {
        listBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder addAllList(
        Iterable<? extends BrandBFVO> values) {
      if (listBuilder_ == null) {
        ensureListIsMutable();
        // Appends every element of values in iteration order, after the existing entries.
        AbstractMessageLite.Builder.addAll(
            values, list_);
        onChanged();
      } else {
        listBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder clearList() {
      if (listBuilder_ == null) {
        // Switching to the shared empty list leaves alone any list already handed to a built
        // message.
        list_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        listBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public Builder removeList(int index) {
      if (listBuilder_ == null) {
        ensureListIsMutable();
        // Later entries shift down one place; an index out of range throws.
        list_.remove(index);
        onChanged();
      } else {
        listBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public BrandBFVO.Builder getListBuilder(
        int index) {
      // Forces the field builder into existence. The returned nested Builder edits that entry in
      // place, and later builds of this Builder pick up those edits.
      return getListFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public BrandBFVOOrBuilder getListOrBuilder(
        int index) {
      if (listBuilder_ == null) {
        return list_.get(index); } else {
        return listBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public List<? extends BrandBFVOOrBuilder>
         getListOrBuilderList() {
      if (listBuilder_ != null) {
        return listBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(list_);
      }
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public BrandBFVO.Builder addListBuilder() {
      // Appends a default BrandBFVO entry and returns its Builder for filling in. The entry stays
      // in the list even if nothing is set on it.
      return getListFieldBuilder().addBuilder(
          BrandBFVO.getDefaultInstance());
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public BrandBFVO.Builder addListBuilder(
        int index) {
      return getListFieldBuilder().addBuilder(
          index, BrandBFVO.getDefaultInstance());
    }
    /**
     * <pre>
     * 品牌list
     * </pre>
     *
     * <code>repeated BrandBFVO list = 2;</code>
     */
    public List<BrandBFVO.Builder>
         getListBuilderList() {
      // Also forces the field builder, so list_ is null afterwards.
      return getListFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder>
        getListFieldBuilder() {
      if (listBuilder_ == null) {
        // Seeds the field builder with the current list and tells it whether that list is owned
        // (bit 0x02), so it copies a shared list before changing it. isClean passes on the
        // Builder's clean state. list_ is then set to null, leaving the field builder as the only
        // holder.
        listBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            BrandBFVO, BrandBFVO.Builder, BrandBFVOOrBuilder>(
                list_,
                ((bitField0_ & 0x00000002) == 0x00000002),
                getParentForChildren(),
                isClean());
        list_ = null;
      }
      return listBuilder_;
    }

    /**
     * null while the field is unset, and also while velronoStyleBuilder_ holds the value instead.
     */
    private TextStyleBFVO velronoStyle_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
        TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder> velronoStyleBuilder_;
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public boolean hasVelronoStyle() {
      // This becomes true once a field builder exists, even if no value was set. Calling
      // getVelronoStyleBuilder therefore marks the field present.
      return velronoStyleBuilder_ != null || velronoStyle_ != null;
    }
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public TextStyleBFVO getVelronoStyle() {
      if (velronoStyleBuilder_ == null) {
        // Without a field builder, an unset field reads as the default instance.
        return velronoStyle_ == null ? TextStyleBFVO.getDefaultInstance() : velronoStyle_;
      } else {
        return velronoStyleBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public Builder setVelronoStyle(TextStyleBFVO value) {
      if (velronoStyleBuilder_ == null) {
        // Null is rejected. Use clearVelronoStyle to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        // Stores the reference as is; messages do not change, so no copy is needed.
        velronoStyle_ = value;
        onChanged();
      } else {
        velronoStyleBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public Builder setVelronoStyle(
        TextStyleBFVO.Builder builderForValue) {
      if (velronoStyleBuilder_ == null) {
        // builderForValue is built now, so later edits to it are not seen here.
        velronoStyle_ = builderForValue.build();
        onChanged();
      } else {
        velronoStyleBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public Builder mergeVelronoStyle(TextStyleBFVO value) {
      if (velronoStyleBuilder_ == null) {
        // An existing value is combined with value subfield by subfield, and the merged result
        // replaces it. An unset field simply takes value.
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
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public Builder clearVelronoStyle() {
      if (velronoStyleBuilder_ == null) {
        velronoStyle_ = null;
        onChanged();
      } else {
        // Dropping the field builder as well as the value is what makes hasVelronoStyle false
        // again.
        velronoStyle_ = null;
        velronoStyleBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public TextStyleBFVO.Builder getVelronoStyleBuilder() {
      
      // Marks this Builder as changed before handing out the nested Builder, because edits through
      // it change this field.
      onChanged();
      return getVelronoStyleFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    public TextStyleBFVOOrBuilder getVelronoStyleOrBuilder() {
      if (velronoStyleBuilder_ != null) {
        // Returns the live nested-builder view when one exists, which avoids building a message.
        return velronoStyleBuilder_.getMessageOrBuilder();
      } else {
        return velronoStyle_ == null ?
            TextStyleBFVO.getDefaultInstance() : velronoStyle_;
      }
    }
    /**
     * <pre>
     * 返利txt样式
     * </pre>
     *
     * <code>TextStyleBFVO velronoStyle = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder> 
        getVelronoStyleFieldBuilder() {
      // The field builder is seeded with the current value, or the default instance when unset.
      // velronoStyle_ is then nulled, so the field builder becomes the only holder of the value.
      if (velronoStyleBuilder_ == null) {
        velronoStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>(
                getVelronoStyle(),
                getParentForChildren(),
                isClean());
        velronoStyle_ = null;
      }
      return velronoStyleBuilder_;
    }

    private TextStyleBFVO discountStyle_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
        TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder> discountStyleBuilder_;
    /**
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
     */
    public boolean hasDiscountStyle() {
      // True once discountStyleBuilder_ exists or a value is set, the same rule as for field 3.
      return discountStyleBuilder_ != null || discountStyle_ != null;
    }
    /**
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
     */
    public TextStyleBFVO getDiscountStyle() {
      if (discountStyleBuilder_ == null) {
        return discountStyle_ == null ? TextStyleBFVO.getDefaultInstance() : discountStyle_;
      } else {
        return discountStyleBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
     */
    public Builder setDiscountStyle(TextStyleBFVO value) {
      if (discountStyleBuilder_ == null) {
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
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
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
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
     */
    public Builder mergeDiscountStyle(TextStyleBFVO value) {
      if (discountStyleBuilder_ == null) {
        // An existing style is merged subfield by subfield; an unset one just takes value.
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
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
     */
    public Builder clearDiscountStyle() {
      if (discountStyleBuilder_ == null) {
        discountStyle_ = null;
        onChanged();
      } else {
        // Discarding the field builder returns the field to unset for hasDiscountStyle.
        discountStyle_ = null;
        discountStyleBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
     */
    public TextStyleBFVO.Builder getDiscountStyleBuilder() {
      
      // Counts as a change up front, because the returned Builder edits this field directly.
      onChanged();
      return getDiscountStyleFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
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
     * <pre>
     * 折扣txt样式
     * </pre>
     *
     * <code>TextStyleBFVO discountStyle = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder> 
        getDiscountStyleFieldBuilder() {
      if (discountStyleBuilder_ == null) {
        // Seeds from getDiscountStyle, so an unset field starts from the default instance, then
        // nulls discountStyle_ so the field builder alone holds the value.
        discountStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            TextStyleBFVO, TextStyleBFVO.Builder, TextStyleBFVOOrBuilder>(
                getDiscountStyle(),
                getParentForChildren(),
                isClean());
        discountStyle_ = null;
      }
      return discountStyleBuilder_;
    }

    /**
     * Follows the same lifecycle as the Builder's list_, with bit 0x10 instead of 0x02: shared
     * empty list, then a private ArrayList, then null once advertisementsBuilder_ exists.
     */
    private List<AdvertisementBFVO> advertisements_ =
      java.util.Collections.emptyList();
    private void ensureAdvertisementsIsMutable() {
      // Copies into a new ArrayList only when the list is not yet owned, so a list already handed
      // to a built message is never changed.
      if (!((bitField0_ & 0x00000010) == 0x00000010)) {
        advertisements_ = new java.util.ArrayList<AdvertisementBFVO>(advertisements_);
        bitField0_ |= 0x00000010;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        AdvertisementBFVO, AdvertisementBFVO.Builder, AdvertisementBFVOOrBuilder> advertisementsBuilder_;

    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public List<AdvertisementBFVO> getAdvertisementsList() {
      if (advertisementsBuilder_ == null) {
        // A read-only view of the working list rather than a copy.
        return java.util.Collections.unmodifiableList(advertisements_);
      } else {
        return advertisementsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public int getAdvertisementsCount() {
      if (advertisementsBuilder_ == null) {
        return advertisements_.size();
      } else {
        return advertisementsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public AdvertisementBFVO getAdvertisements(int index) {
      if (advertisementsBuilder_ == null) {
        return advertisements_.get(index);
      } else {
        return advertisementsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public Builder setAdvertisements(
        int index, AdvertisementBFVO value) {
      if (advertisementsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdvertisementsIsMutable();
        // Replaces an existing entry; an index out of range throws IndexOutOfBoundsException.
        advertisements_.set(index, value);
        onChanged();
      } else {
        advertisementsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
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
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public Builder addAdvertisements(AdvertisementBFVO value) {
      if (advertisementsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAdvertisementsIsMutable();
        // Appends at the end, after the copy-on-write step above has made the list private.
        advertisements_.add(value);
        onChanged();
      } else {
        advertisementsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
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
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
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
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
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
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public Builder addAllAdvertisements(
        Iterable<? extends AdvertisementBFVO> values) {
      if (advertisementsBuilder_ == null) {
        ensureAdvertisementsIsMutable();
        // Appends every element of values in iteration order.
        AbstractMessageLite.Builder.addAll(
            values, advertisements_);
        onChanged();
      } else {
        advertisementsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public Builder clearAdvertisements() {
      if (advertisementsBuilder_ == null) {
        // Returning to the shared empty list leaves any list already given to a built message
        // untouched.
        advertisements_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        advertisementsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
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
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public AdvertisementBFVO.Builder getAdvertisementsBuilder(
        int index) {
      // Forces the field builder; the returned nested Builder edits the entry at index in place.
      return getAdvertisementsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public AdvertisementBFVOOrBuilder getAdvertisementsOrBuilder(
        int index) {
      if (advertisementsBuilder_ == null) {
        return advertisements_.get(index);  } else {
        return advertisementsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public List<? extends AdvertisementBFVOOrBuilder>
         getAdvertisementsOrBuilderList() {
      if (advertisementsBuilder_ != null) {
        return advertisementsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(advertisements_);
      }
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public AdvertisementBFVO.Builder addAdvertisementsBuilder() {
      // Appends a default AdvertisementBFVO entry and returns its Builder; the entry stays even if
      // left unchanged.
      return getAdvertisementsFieldBuilder().addBuilder(
          AdvertisementBFVO.getDefaultInstance());
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public AdvertisementBFVO.Builder addAdvertisementsBuilder(
        int index) {
      return getAdvertisementsFieldBuilder().addBuilder(
          index, AdvertisementBFVO.getDefaultInstance());
    }
    /**
     * <pre>
     * 广告list
     * </pre>
     *
     * <code>repeated AdvertisementBFVO advertisements = 5;</code>
     */
    public List<AdvertisementBFVO.Builder>
         getAdvertisementsBuilderList() {
      return getAdvertisementsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        AdvertisementBFVO, AdvertisementBFVO.Builder, AdvertisementBFVOOrBuilder>
        getAdvertisementsFieldBuilder() {
      if (advertisementsBuilder_ == null) {
        // Seeds the field builder with the current list and its ownership bit 0x10, then nulls
        // advertisements_ so only the field builder holds the entries.
        advertisementsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            AdvertisementBFVO, AdvertisementBFVO.Builder, AdvertisementBFVOOrBuilder>(
                advertisements_,
                ((bitField0_ & 0x00000010) == 0x00000010),
                getParentForChildren(),
                isClean());
        advertisements_ = null;
      }
      return advertisementsBuilder_;
    }

    /**
     * null while field 6 is unset, and also while productStyleBuilder_ holds the value.
     */
    private ProductStyleBFVO productStyle_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
        ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder> productStyleBuilder_;
    /**
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    public boolean hasProductStyle() {
      // True once productStyleBuilder_ exists or a value is set.
      return productStyleBuilder_ != null || productStyle_ != null;
    }
    /**
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    public ProductStyleBFVO getProductStyle() {
      if (productStyleBuilder_ == null) {
        return productStyle_ == null ? ProductStyleBFVO.getDefaultInstance() : productStyle_;
      } else {
        return productStyleBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    public Builder setProductStyle(ProductStyleBFVO value) {
      if (productStyleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Stores the reference directly; the null check above rejects an unset value.
        productStyle_ = value;
        onChanged();
      } else {
        productStyleBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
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
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    public Builder mergeProductStyle(ProductStyleBFVO value) {
      if (productStyleBuilder_ == null) {
        // An existing value is merged subfield by subfield, and an unset field adopts value as is.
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
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    public Builder clearProductStyle() {
      if (productStyleBuilder_ == null) {
        productStyle_ = null;
        onChanged();
      } else {
        // Clearing the field builder too returns hasProductStyle to false.
        productStyle_ = null;
        productStyleBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    public ProductStyleBFVO.Builder getProductStyleBuilder() {
      
      // Counts as a change up front, because edits through the returned Builder change this field.
      onChanged();
      return getProductStyleFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    public ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
      if (productStyleBuilder_ != null) {
        return productStyleBuilder_.getMessageOrBuilder();
      } else {
        return productStyle_ == null ?
            ProductStyleBFVO.getDefaultInstance() : productStyle_;
      }
    }
    /**
     * <pre>
     * 商品样式
     * </pre>
     *
     * <code>ProductStyleBFVO productStyle = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder> 
        getProductStyleFieldBuilder() {
      if (productStyleBuilder_ == null) {
        // Seeds from getProductStyle, so an unset field starts as the default instance, then nulls
        // productStyle_ so the field builder alone holds the value.
        productStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder>(
                getProductStyle(),
                getParentForChildren(),
                isClean());
        productStyle_ = null;
      }
      return productStyleBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Ignores the given unknown fields and leaves the Builder unchanged, in line with the
      // message, which never stores them.
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Merged unknown fields are dropped in the same way.
      return this;
    }


    // @@protoc_insertion_point(builder_scope:com.velrono.android.module.superfan.model.bean.pb.BrandMixedBFVO)
  }

  // @@protoc_insertion_point(class_scope:com.velrono.android.module.superfan.model.bean.pb.BrandMixedBFVO)
  private static final BrandMixedBFVO DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field holds its empty default. newBuilder,
    // the unset-field getters and the identity check in mergeFrom all use this one shared
    // instance.
    DEFAULT_INSTANCE = new BrandMixedBFVO();
  }

  public static BrandMixedBFVO getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<BrandMixedBFVO>
      PARSER = new AbstractParser<BrandMixedBFVO>() {
    @Override
    public BrandMixedBFVO parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Every parse path ends here in the tag-loop constructor, including Builder.mergeFrom on a
        // stream and all the static parseFrom variants.
        return new BrandMixedBFVO(input, extensionRegistry);
    }
  };

  public static Parser<BrandMixedBFVO> parser() {
    // Exposes the same parser that nested lists use when reading this type from other messages.
    return PARSER;
  }

  @Override
  public Parser<BrandMixedBFVO> getParserForType() {
    return PARSER;
  }

  @Override
  public BrandMixedBFVO getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
