/*
 * Holds one immutable protobuf message with four fields: a repeated list of Product9k9BFVO entries
 * (field 1), an optional ProductStyleBFVO (field 2), a 64-bit total count (field 3) and a UTF-8
 * text tip (field 4). Bytes come in through the static parseFrom overloads, which all go to PARSER
 * and the private stream constructor. writeTo and getSerializedSize walk the same fields back out
 * in field-number order. Messages are made either by parsing or by the nested Builder, whose
 * buildPartial hands its current values to a fresh instance. The Builder keeps each nested field
 * either as a plain value or as a lazily created field builder, and each accessor checks which
 * form is in use.
 */
package com.velrono.android.module.nine.model.bean.pb;

import com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO;
import com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder;
import com.velrono.android.module.superfan.model.bean.pb.Product9k9BFVO;
import com.velrono.android.module.superfan.model.bean.pb.Product9k9BFVOOrBuilder;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * After construction, the shown public methods change only the cached String or ByteString form of
 * todayNewTip_ and the memoized size, hash and initialization flags. The field values themselves
 * stay fixed.
 */
public final class NineProductBFVO extends GeneratedMessageV3 implements NineProductBFVOOrBuilder{
   private static final long serialVersionUID = 0L;
   /**
    * Used only by Builder.buildPartial, which assigns every field of the new instance directly
    * after this call.
    */
   private NineProductBFVO(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }
   /**
    * Sets the protobuf defaults: an empty list, zero and an empty string, with productStyle_ left
    * null to mean absent. DEFAULT_INSTANCE is made this way, and the parsing constructor starts
    * from the same state.
    */
   private NineProductBFVO() {
      this.products_ = Collections.emptyList();
      this.totalCount_ = 0L;
      this.todayNewTip_ = "";
   }

   @Override
   public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
      // Every call returns the shared empty set, so fields skipped while parsing are not reported
      // here.
      return UnknownFieldSet.getDefaultInstance();
   }

   /**
    * Reads tags until tag 0 (end of input) or until skipField returns false. Each tag is (field
    * number << 3) | wire type, so 10 = field 1 length-delimited, 18 = field 2 length-delimited, 24
    * = field 3 varint and 34 = field 4 length-delimited.
    */
   private NineProductBFVO(com.google.protobuf.CodedInputStream input,
         com.google.protobuf.ExtensionRegistryLite extensionRegistry)
   throws InvalidProtocolBufferException {
      this();
      // Bit 0 records that products_ was swapped for a fresh ArrayList during this parse, so the
      // finally block knows it must wrap that list.
      int mutable_bitField0_ = 0;
      try {
         boolean done = false;
         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            default:
               // Tags for any other field are skipped without being stored; skipField returns
               // false on an end-group tag, which ends this message.
               if(!input.skipField(tag)) {
                  done = true;
               }
               break;
            case 10:
               // Each occurrence of field 1 appends one element. Only the first occurrence
               // replaces the shared empty list with a private ArrayList.
               if((mutable_bitField0_ & 1) != 1) {
                  this.products_ = new ArrayList<>();
                  mutable_bitField0_ |= 1;
               }

               this.products_.add(input.readMessage(Product9k9BFVO.parser(), extensionRegistry));
               break;
            case 18:
               // A repeated occurrence of field 2 is merged into the earlier value instead of
               // replacing it. The previous value's builder absorbs the newly read message, so a
               // first copy setting one sub-field and a second copy setting another yield a style
               // holding both.
               ProductStyleBFVO.Builder unknownFieldSet = null;
               if(this.productStyle_ != null) {
                  unknownFieldSet = this.productStyle_.toBuilder();
               }

               this.productStyle_ = input.readMessage(ProductStyleBFVO.parser(), extensionRegistry);
               if(unknownFieldSet != null) {
                  unknownFieldSet.mergeFrom(this.productStyle_);
                  this.productStyle_ = unknownFieldSet.buildPartial();
               }
               break;
            case 24:
               // For this scalar field the last occurrence in the input wins.
               this.totalCount_ = input.readInt64();
               break;
            case 34:
               // readStringRequireUtf8 throws on invalid UTF-8, so after parsing todayNewTip_
               // holds a String, either this one or the constructor's empty default.
               String s = input.readStringRequireUtf8();
               this.todayNewTip_ = s;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message is attached to the exception so callers such as
         // Builder.mergeFrom(CodedInputStream) can keep what was read. Plain IOExceptions are
         // wrapped, so this constructor only throws InvalidProtocolBufferException.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so the unfinished message attached to an
         // exception also carries an unmodifiable list.
         if((mutable_bitField0_ & 1) == 1) {
            this.products_ = Collections.unmodifiableList(this.products_);
         }

         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return NineProductsV2Msg.internal_static_com_velrono_protobuf_nine_vo_NineProductBFVO_descriptor;
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflection accessors of the shared table to this class and its Builder on first
      // use.
      return NineProductsV2Msg.internal_static_com_velrono_protobuf_nine_vo_NineProductBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(NineProductBFVO.class, NineProductBFVO.Builder.class);
   }

   public static final int PRODUCTS_FIELD_NUMBER = 1;
   public List<Product9k9BFVO> getProductsList() {
      // Returns the stored list without copying it. The parsing constructor only ever stores an
      // empty list or one wrapped by Collections.unmodifiableList here.
      return this.products_;
   }
   public List<? extends Product9k9BFVOOrBuilder> getProductsOrBuilderList() {
      return this.products_;
   }
   public int getProductsCount() {
      return this.products_.size();
   }
   public Product9k9BFVO getProducts(int index) {
      // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
      return (Product9k9BFVO) this.products_.get(index);
   }
   public Product9k9BFVOOrBuilder getProductsOrBuilder(int index) {
      return (Product9k9BFVOOrBuilder) this.products_.get(index);
   }

   public static final int PRODUCTSTYLE_FIELD_NUMBER = 2;
   private ProductStyleBFVO productStyle_;
   public boolean hasProductStyle() {
      // Presence is tracked by null. A style that was set to its own default values still counts
      // as present and is still written by writeTo.
      return this.productStyle_ != null;
   }
   public ProductStyleBFVO getProductStyle() {
      // An absent style reads as the default instance, never as null, so callers need
      // hasProductStyle to tell the two cases apart.
      return this.productStyle_ == null?ProductStyleBFVO.getDefaultInstance():this.productStyle_;
   }
   public ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
      return this.getProductStyle();
   }

   public static final int TOTALCOUNT_FIELD_NUMBER = 3;
   /**
    * Zero is both the default and the value that writeTo leaves out, so a count of 0 and a count
    * that was never sent read the same.
    */
   private long totalCount_;
   public long getTotalCount() {
      return this.totalCount_;
   }

   public static final int TODAYNEWTIP_FIELD_NUMBER = 4;
   /**
    * Holds either a String or a ByteString. The two getters below swap in whichever form was last
    * asked for, which is why the reference can change after construction and is declared volatile.
    */
   private volatile Object todayNewTip_;
   /**
    * <pre>
    *今日上新提示
    * </pre>
    */
   public String getTodayNewTip() {
      // A String is returned as is. A ByteString is decoded once and the decoded String replaces
      // it, so later calls skip the decoding.
      Object ref = this.todayNewTip_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.todayNewTip_ = s;
         return s;
      }
   }
   /**
    * <pre>
    *今日上新提示
    * </pre>
    */
   public ByteString getTodayNewTipBytes() {
      Object ref = this.todayNewTip_;
      // Encodes the String once and caches the bytes. writeTo and getSerializedSize both call
      // this, so repeated serialization does not re-encode.
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.todayNewTip_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Uses -1 for not yet computed, 1 for true and 0 for false.
    */
   private byte memoizedIsInitialized = -1;
   public final boolean isInitialized() {
      // No path stores 0, so this returns true on every call and caches 1 on the first call.
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized == 1) {
         return true;
      } else if(isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Writes the fields in ascending field number. Each list entry is written as its own field-1
    * record, and fields holding their default value are left out. This method must stay in step
    * with getSerializedSize.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      for(int i = 0; i < this.products_.size(); ++i) {
         output.writeMessage(1, this.products_.get(i));
      }

      if(this.productStyle_ != null) {
         output.writeMessage(2, this.getProductStyle());
      }

      if(this.totalCount_ != 0L) {
         output.writeInt64(3, this.totalCount_);
      }

      // An empty tip is not written. Otherwise todayNewTip_ is passed in whichever form it
      // currently holds, String or ByteString.
      if(!this.getTodayNewTipBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 4, this.todayNewTip_);
      }

   }

   public int getSerializedSize() {
      // A memoizedSize of -1 means not yet computed. The cached size stays valid because the
      // fields do not change after construction. For example, one 5-byte product plus a totalCount
      // of 7 gives 1 tag byte + 1 length byte + 5 = 7 bytes for the product, and 1 tag byte + 1
      // varint byte = 2 for the count, for a total of 9.
      int size = this.memoizedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.products_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(1, this.products_.get(i));
         }

         if(this.productStyle_ != null) {
            size += CodedOutputStream.computeMessageSize(2, this.getProductStyle());
         }

         if(this.totalCount_ != 0L) {
            size += CodedOutputStream.computeInt64Size(3, this.totalCount_);
         }

         if(!this.getTodayNewTipBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.todayNewTip_);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public boolean equals(final Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof NineProductBFVO)) {
         // A non-NineProductBFVO argument falls back to the library's generic descriptor-based
         // comparison.
         return super.equals(obj);
      } else {
         NineProductBFVO other = (NineProductBFVO)obj;
         boolean result = true;
         result = result && this.getProductsList().equals(other.getProductsList());
         // Presence is compared before the style values, so an absent style and a present
         // default-valued style make the messages unequal.
         result = result && this.hasProductStyle() == other.hasProductStyle();
         if(this.hasProductStyle()) {
            result = result && this.getProductStyle().equals(other.getProductStyle());
         }

         result = result && this.getTotalCount() == other.getTotalCount();
         result = result && this.getTodayNewTip().equals(other.getTodayNewTip());
         return result;
      }
   }

   @Override
   public int hashCode() {
      // A cached value of 0 means the hash is not yet computed.
      if(this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 779;
         hash = hash * 37 + getDescriptorForType().hashCode();
         // Each field number is mixed in before its value. The list and the style are mixed in
         // only when non-empty or present, while count and tip are always included.
         if(this.getProductsCount() > 0) {
            hash = hash * 37 + 1;
            hash = hash * 53 + this.getProductsList().hashCode();
         }

         if(this.hasProductStyle()) {
            hash = hash * 37 + 2;
            hash = hash * 53 + this.getProductStyle().hashCode();
         }

         hash = hash * 37 + 3;
         hash = hash * 53 + Internal.hashLong(this.getTotalCount());
         hash = hash * 37 + 4;
         hash = hash * 53 + this.getTodayNewTip().hashCode();
         hash = hash * 29 + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * The ByteString and byte[] overloads below call PARSER directly and throw
    * InvalidProtocolBufferException. The stream overloads go through parseWithIOException, which
    * lets plain IOExceptions from the stream pass through. parseDelimitedFrom first reads a varint
    * length prefix and then parses exactly that many bytes.
    */
   public static NineProductBFVO parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (NineProductBFVO)PARSER.parseFrom(data);
   }

   public static NineProductBFVO parseFrom(ByteString data,
         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (NineProductBFVO)PARSER.parseFrom(data, extensionRegistry);
   }

   public static NineProductBFVO parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (NineProductBFVO)PARSER.parseFrom(data);
   }

   public static NineProductBFVO parseFrom(byte[] data,
         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (NineProductBFVO)PARSER.parseFrom(data, extensionRegistry);
   }

   public static NineProductBFVO parseFrom(InputStream input) throws IOException {
      return (NineProductBFVO)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static NineProductBFVO parseFrom(InputStream input,
         ExtensionRegistryLite extensionRegistry) throws IOException {
      return (NineProductBFVO)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public static NineProductBFVO parseDelimitedFrom(InputStream input) throws IOException {
      return (NineProductBFVO)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static NineProductBFVO parseDelimitedFrom(InputStream input,
         ExtensionRegistryLite extensionRegistry) throws IOException {
      return (NineProductBFVO)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static NineProductBFVO parseFrom(CodedInputStream input) throws IOException {
      return (NineProductBFVO)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static NineProductBFVO parseFrom(CodedInputStream input,
         ExtensionRegistryLite extensionRegistry) throws IOException {
      return (NineProductBFVO)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public NineProductBFVO.Builder newBuilderForType() {
      // Ignores this instance and returns an empty builder, the same as the static newBuilder.
      return newBuilder();
   }

   public static NineProductBFVO.Builder newBuilder() {
      // toBuilder on the default instance returns a fresh builder with nothing merged.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static Builder newBuilder(NineProductBFVO prototype) {
      // Starts from an empty builder and copies the prototype's fields in using the
      // Builder.mergeFrom rules.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public NineProductBFVO.Builder toBuilder() {
      // The default instance skips the merge, since Builder.mergeFrom would return at once for it
      // anyway.
      return this == DEFAULT_INSTANCE?new NineProductBFVO.Builder():(new NineProductBFVO.Builder()).mergeFrom(this);
   }

   protected NineProductBFVO.Builder newBuilderForType(BuilderParent parent) {
      // The parent is passed so that edits made through this nested builder are reported to the
      // enclosing builder.
      NineProductBFVO.Builder builder = new NineProductBFVO.Builder(parent);
      return builder;
   }

   public static NineProductBFVO getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<NineProductBFVO> parser() {
      return PARSER;
   }

   public Parser<NineProductBFVO> getParserForType() {
      return PARSER;
   }

   public NineProductBFVO getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Shared empty message returned by both getDefaultInstance methods. Builder.mergeFrom compares
    * against it by identity to skip merging.
    */
   private static final NineProductBFVO DEFAULT_INSTANCE = new NineProductBFVO();
   /**
    * Each parse creates a new message through the private stream constructor. Errors carry the
    * partial message, as set up in that constructor.
    */
   private static final Parser<NineProductBFVO> PARSER = new AbstractParser<NineProductBFVO>() {
      public NineProductBFVO parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new NineProductBFVO(input, extensionRegistry);
      }
   };

   private int bitField0_;
   private List<Product9k9BFVO> products_;
   /**
    * Mutable counterpart of the message. Callers set fields through it and then call build or
    * buildPartial to get an immutable NineProductBFVO.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NineProductBFVOOrBuilder{
      /**
       * Bit 0 is set only when products_ is a private ArrayList this builder may edit in place. It
       * is clear when the list may be shared: the empty list, a list adopted from another message,
       * or one already handed to a built message.
       */
      private int bitField0_;
      private List<Product9k9BFVO> products_;
      /**
       * Null until getProductsFieldBuilder creates it. From then on it holds the list and
       * products_ is set to null.
       */
      private RepeatedFieldBuilderV3<Product9k9BFVO, Product9k9BFVO.Builder, Product9k9BFVOOrBuilder> productsBuilder_;
      private ProductStyleBFVO productStyle_;
      /**
       * Same scheme for the style: once created it owns the value and productStyle_ is null.
       */
      private SingleFieldBuilderV3<ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder> productStyleBuilder_;
      private long totalCount_;
      private Object todayNewTip_;

      public static final Descriptors.Descriptor getDescriptor() {
         return NineProductsV2Msg.internal_static_com_velrono_protobuf_nine_vo_NineProductBFVO_descriptor;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return NineProductsV2Msg.internal_static_com_velrono_protobuf_nine_vo_NineProductBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(NineProductBFVO.class, NineProductBFVO.Builder.class);
      }

      /**
       * maybeForceBuilderInitialization creates the products field builder at once when the
       * GeneratedMessageV3 flag alwaysUseFieldBuilders is set.
       */
      private Builder() {
         this.products_ = Collections.emptyList();
         this.productStyle_ = null;
         this.todayNewTip_ = "";
         this.maybeForceBuilderInitialization();
      }

      private Builder(BuilderParent parent) {
         // Same defaults as the no-argument constructor, plus a parent that is notified of
         // changes.
         super(parent);
         this.products_ = Collections.emptyList();
         this.productStyle_ = null;
         this.todayNewTip_ = "";
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         // Only the products field builder is forced; the style builder is still created lazily on
         // demand.
         if(NineProductBFVO.alwaysUseFieldBuilders) {
            this.getProductsFieldBuilder();
         }

      }

      public Builder clear() {
         super.clear();
         if(this.productsBuilder_ == null) {
            this.products_ = Collections.emptyList();
            // The mask -2 is ...11111110 in binary, so it clears only bit 0 and marks the empty
            // list as shared. For example, a bitField0_ of 1 becomes 0.
            this.bitField0_ &= -2;
         } else {
            this.productsBuilder_.clear();
         }

         if(this.productStyleBuilder_ == null) {
            // In both branches the style ends up absent. When a style field builder exists, it is
            // dropped rather than cleared.
            this.productStyle_ = null;
         } else {
            this.productStyle_ = null;
            this.productStyleBuilder_ = null;
         }

         this.totalCount_ = 0L;
         this.todayNewTip_ = "";
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return NineProductsV2Msg.internal_static_com_velrono_protobuf_nine_vo_NineProductBFVO_descriptor;
      }

      public NineProductBFVO getDefaultInstanceForType() {
         return NineProductBFVO.getDefaultInstance();
      }

      public NineProductBFVO build() {
         NineProductBFVO result = this.buildPartial();
         // isInitialized on the message returns true on every path, so this exception branch is
         // not reached with the shown code.
         if(!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public NineProductBFVO buildPartial() {
         NineProductBFVO result = new NineProductBFVO(this);
         // Copied first because bit 0 of this.bitField0_ is cleared inside the branch below.
         int from_bitField0_ = this.bitField0_;
         if(this.productsBuilder_ == null) {
            if((from_bitField0_ & 1) == 1) {
               // The list is handed over wrapped, and bit 0 is cleared so the next edit copies it
               // instead of changing the built message. For example, after two addProducts calls
               // and a build, a third addProducts copies the two entries into a new ArrayList, and
               // the built message still reports two.
               this.products_ = Collections.unmodifiableList(this.products_);
               this.bitField0_ &= -2;
            }

            result.products_ = this.products_;
         } else {
            result.products_ = this.productsBuilder_.build();
         }

         if(this.productStyleBuilder_ == null) {
            result.productStyle_ = this.productStyle_;
         } else {
            result.productStyle_ = this.productStyleBuilder_.build();
         }

         result.totalCount_ = this.totalCount_;
         result.todayNewTip_ = this.todayNewTip_;
         result.bitField0_ = 0;
         this.onBuilt();
         return result;
      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      /**
       * These reflection overrides only narrow the return type to Builder; the work is done by the
       * descriptor-based code in GeneratedMessageV3.Builder.
       */
      public Builder setField(
            Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      public Builder clearField(
            Descriptors.FieldDescriptor field) {
         return (Builder)super.clearField(field);
      }

      public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
         return (Builder)super.clearOneof(oneof);
      }

      public Builder setRepeatedField(
            Descriptors.FieldDescriptor field, int index, Object value) {
         return (Builder)super.setRepeatedField(field, index, value);
      }

      public Builder addRepeatedField(
            Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      public Builder mergeFrom(
            Message other) {
         // Another NineProductBFVO goes to the typed merge below. Any other message type is merged
         // field by field through descriptors.
         if(other instanceof NineProductBFVO) {
            return this.mergeFrom((NineProductBFVO)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public Builder mergeFrom(
            NineProductBFVO other) {
         // Merging the default instance changes nothing and does not call onChanged.
         if(other == NineProductBFVO.getDefaultInstance()) {
            return this;
         } else {
            if(this.productsBuilder_ == null) {
               if(!other.products_.isEmpty()) {
                  // With an empty local list, the other message's list is adopted without a copy
                  // and bit 0 is cleared, so a later edit copies it first. Otherwise the local
                  // list is made private and the other entries are appended after the existing
                  // ones.
                  if(this.products_.isEmpty()) {
                     this.products_ = other.products_;
                     this.bitField0_ &= -2;
                  } else {
                     this.ensureProductsIsMutable();
                     this.products_.addAll(other.products_);
                  }

                  this.onChanged();
               }
            } else if(!other.products_.isEmpty()) {
               // An empty field builder is thrown away and the other list adopted. It is only
               // recreated when alwaysUseFieldBuilders forces it, and that recreation moves the
               // list into it again.
               if(this.productsBuilder_.isEmpty()) {
                  this.productsBuilder_.dispose();
                  this.productsBuilder_ = null;
                  this.products_ = other.products_;
                  this.bitField0_ &= -2;
                  this.productsBuilder_ = NineProductBFVO.alwaysUseFieldBuilders?this.getProductsFieldBuilder():null;
               } else {
                  this.productsBuilder_.addAllMessages(other.products_);
               }
            }

            if(other.hasProductStyle()) {
               this.mergeProductStyle(other.getProductStyle());
            }

            // Count and tip are copied only when they differ from the default, so merging cannot
            // reset a value. For example, a local count of 5 merged with an incoming 0 stays 5.
            if(other.getTotalCount() != 0L) {
               this.setTotalCount(other.getTotalCount());
            }

            if(!other.getTodayNewTip().isEmpty()) {
               // Copies the stored object, String or ByteString, so no conversion is needed here.
               this.todayNewTip_ = other.todayNewTip_;
               this.onChanged();
            }

            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         // Returns true on every call, so build never rejects a builder's contents.
         return true;
      }

      public Builder mergeFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
         NineProductBFVO parsedMessage = null;

         try {
            // Parses a complete message first and then merges it, so these fields follow the merge
            // rules above rather than overwriting.
            parsedMessage = (NineProductBFVO)NineProductBFVO.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // unwrapIOException rethrows the original IOException when the parse failure wrapped
            // one. The finally block still merges the partly parsed message into this builder
            // before the exception leaves.
            parsedMessage = (NineProductBFVO)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if(parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      private void ensureProductsIsMutable() {
         // Copy-on-write: when bit 0 is clear the current list may be shared, so its entries are
         // copied into a new ArrayList owned by this builder.
         if((this.bitField0_ & 1) != 1) {
            this.products_ = new ArrayList<>(this.products_);
            this.bitField0_ |= 1;
         }

      }

      public List<Product9k9BFVO> getProductsList() {
         // In list form the result is an unmodifiable view of products_, so it reflects later
         // in-place edits until products_ is replaced by a copy.
         return this.productsBuilder_ == null?Collections.unmodifiableList(this.products_):this.productsBuilder_.getMessageList();
      }

      public int getProductsCount() {
         return this.productsBuilder_ == null?this.products_.size():this.productsBuilder_.getCount();
      }

      public Product9k9BFVO getProducts(int index) {
         return this.productsBuilder_ == null?(Product9k9BFVO)this.products_.get(index):(Product9k9BFVO)this.productsBuilder_.getMessage(index);
      }

      public Builder setProducts(int index, Product9k9BFVO value) {
         if(this.productsBuilder_ == null) {
            // Null is rejected here only in list form. In field-builder form, null handling is
            // left to RepeatedFieldBuilderV3.
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureProductsIsMutable();
            this.products_.set(index, value);
            this.onChanged();
         } else {
            this.productsBuilder_.setMessage(index, value);
         }

         return this;
      }

      public Builder setProducts(
            int index, Product9k9BFVO.Builder builderForValue) {
         if(this.productsBuilder_ == null) {
            this.ensureProductsIsMutable();
            // The argument builder is built now, so later changes to builderForValue do not reach
            // this list.
            this.products_.set(index, builderForValue.build());
            this.onChanged();
         } else {
            this.productsBuilder_.setMessage(index, builderForValue.build());
         }

         return this;
      }

      public Builder addProducts(
            Product9k9BFVO value) {
         if(this.productsBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureProductsIsMutable();
            this.products_.add(value);
            this.onChanged();
         } else {
            this.productsBuilder_.addMessage(value);
         }

         return this;
      }

      public Builder addProducts(int index, Product9k9BFVO value) {
         if(this.productsBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureProductsIsMutable();
            this.products_.add(index, value);
            this.onChanged();
         } else {
            this.productsBuilder_.addMessage(index, value);
         }

         return this;
      }

      public Builder addProducts(
            Product9k9BFVO.Builder builderForValue) {
         if(this.productsBuilder_ == null) {
            this.ensureProductsIsMutable();
            this.products_.add(builderForValue.build());
            this.onChanged();
         } else {
            this.productsBuilder_.addMessage(builderForValue.build());
         }

         return this;
      }

      public Builder addProducts(
            int index, Product9k9BFVO.Builder builderForValue) {
         if(this.productsBuilder_ == null) {
            this.ensureProductsIsMutable();
            this.products_.add(index, builderForValue.build());
            this.onChanged();
         } else {
            this.productsBuilder_.addMessage(index, builderForValue.build());
         }

         return this;
      }

      public Builder addAllProducts(
            Iterable<? extends Product9k9BFVO> values) {
         if(this.productsBuilder_ == null) {
            this.ensureProductsIsMutable();
            // Copies every element from the Iterable into the private list via the protobuf
            // helper.
            AbstractMessageLite.Builder.addAll(values, this.products_);
            this.onChanged();
         } else {
            this.productsBuilder_.addAllMessages(values);
         }

         return this;
      }

      public Builder clearProducts() {
         if(this.productsBuilder_ == null) {
            // Goes back to the shared empty list with bit 0 cleared, instead of emptying the
            // current ArrayList.
            this.products_ = Collections.emptyList();
            this.bitField0_ &= -2;
            this.onChanged();
         } else {
            this.productsBuilder_.clear();
         }

         return this;
      }

      public Builder removeProducts(
            int index) {
         if(this.productsBuilder_ == null) {
            this.ensureProductsIsMutable();
            // The index must be in range, otherwise the list throws.
            this.products_.remove(index);
            this.onChanged();
         } else {
            this.productsBuilder_.remove(index);
         }

         return this;
      }

      public Product9k9BFVO.Builder getProductsBuilder(
            int index) {
         // Switches the products to field-builder form, so the returned element builder stays
         // linked and its edits appear in later builds.
         return (Product9k9BFVO.Builder)this.getProductsFieldBuilder().getBuilder(index);
      }

      public Product9k9BFVOOrBuilder getProductsOrBuilder(int index) {
         return this.productsBuilder_ == null?(Product9k9BFVOOrBuilder)this.products_.get(index):(Product9k9BFVOOrBuilder)this.productsBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends Product9k9BFVOOrBuilder> getProductsOrBuilderList() {
         return this.productsBuilder_ != null?this.productsBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.products_);
      }

      public Product9k9BFVO.Builder addProductsBuilder() {
         return (Product9k9BFVO.Builder)this.getProductsFieldBuilder().addBuilder(Product9k9BFVO.getDefaultInstance());
      }

      public Product9k9BFVO.Builder addProductsBuilder(
            int index) {
         return (Product9k9BFVO.Builder)this.getProductsFieldBuilder().addBuilder(index, Product9k9BFVO.getDefaultInstance());
      }

      public List<Product9k9BFVO.Builder> getProductsBuilderList() {
         return this.getProductsFieldBuilder().getBuilderList();
      }

      private RepeatedFieldBuilderV3<Product9k9BFVO, Product9k9BFVO.Builder, Product9k9BFVOOrBuilder> getProductsFieldBuilder() {
         if(this.productsBuilder_ == null) {
            // Passes the current list together with whether this builder owns it, so the field
            // builder knows whether it must copy before editing. products_ is then set to null,
            // since the field builder now holds the entries.
            this.productsBuilder_ = new RepeatedFieldBuilderV3<>(this.products_, (this.bitField0_ & 1) == 1, this.getParentForChildren(), this.isClean());
            this.products_ = null;
         }

         return this.productsBuilder_;
      }

      public boolean hasProductStyle() {
         // Either storage form counts as present. After getProductStyleBuilder has been called,
         // the style stays present until clearProductStyle.
         return this.productStyleBuilder_ != null || this.productStyle_ != null;
      }

      public Builder setProductStyle(
            ProductStyleBFVO.Builder builderForValue) {
         if(this.productStyleBuilder_ == null) {
            this.productStyle_ = builderForValue.build();
            this.onChanged();
         } else {
            this.productStyleBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      private SingleFieldBuilderV3<ProductStyleBFVO, ProductStyleBFVO.Builder, ProductStyleBFVOOrBuilder> getProductStyleFieldBuilder() {
         if(this.productStyleBuilder_ == null) {
            // Seeded with the current style, or with the default instance when absent. This is why
            // asking for the builder makes the field present.
            this.productStyleBuilder_ = new SingleFieldBuilderV3<>(this.getProductStyle(), this.getParentForChildren(), this.isClean());
            this.productStyle_ = null;
         }

         return this.productStyleBuilder_;
      }

      public ProductStyleBFVO getProductStyle() {
         return this.productStyleBuilder_ == null?(this.productStyle_ == null?ProductStyleBFVO.getDefaultInstance():this.productStyle_):(ProductStyleBFVO)this.productStyleBuilder_.getMessage();
      }

      public Builder setProductStyle(
            ProductStyleBFVO value) {
         if(this.productStyleBuilder_ == null) {
            // Null is rejected here only in plain form; the field-builder branch leaves the check
            // to SingleFieldBuilderV3.
            if(value == null) {
               throw new NullPointerException();
            }

            this.productStyle_ = value;
            this.onChanged();
         } else {
            this.productStyleBuilder_.setMessage(value);
         }

         return this;
      }

      public Builder mergeProductStyle(
            ProductStyleBFVO value) {
         if(this.productStyleBuilder_ == null) {
            // With a style already present, the incoming value is merged into a copy of it. When
            // absent, the value is stored as is. For example, an existing style with sub-field A
            // set, merged with one setting B, ends up with both.
            if(this.productStyle_ != null) {
               this.productStyle_ = ProductStyleBFVO.newBuilder(this.productStyle_).mergeFrom(value).buildPartial();
            } else {
               this.productStyle_ = value;
            }

            this.onChanged();
         } else {
            this.productStyleBuilder_.mergeFrom(value);
         }

         return this;
      }

      public Builder clearProductStyle() {
         if(this.productStyleBuilder_ == null) {
            this.productStyle_ = null;
            this.onChanged();
         } else {
            // Drops the field builder instead of clearing it, so the style goes back to absent.
            this.productStyle_ = null;
            this.productStyleBuilder_ = null;
         }

         return this;
      }

      public ProductStyleBFVO.Builder getProductStyleBuilder() {
         // Marks the builder changed before handing out the nested builder, since edits through it
         // are not seen by this method.
         this.onChanged();
         return (ProductStyleBFVO.Builder)this.getProductStyleFieldBuilder().getBuilder();
      }

      public ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
         return this.productStyleBuilder_ != null?(ProductStyleBFVOOrBuilder)this.productStyleBuilder_.getMessageOrBuilder():(this.productStyle_ == null?ProductStyleBFVO.getDefaultInstance():this.productStyle_);
      }

      public long getTotalCount() {
         return this.totalCount_;
      }

      public Builder setTotalCount(
            long value) {
         // Setting 0 has the same serialized effect as clearTotalCount, because writeTo leaves out
         // a zero count.
         this.totalCount_ = value;
         this.onChanged();
         return this;
      }

      public Builder clearTotalCount() {
         this.totalCount_ = 0L;
         this.onChanged();
         return this;
      }

      public String getTodayNewTip() {
         // Same lazy String/ByteString swap as in the message getters, with the branches in the
         // opposite order.
         Object ref = this.todayNewTip_;
         if(!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.todayNewTip_ = s;
            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getTodayNewTipBytes() {
         Object ref = this.todayNewTip_;
         if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.todayNewTip_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public Builder setTodayNewTip(
            String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.todayNewTip_ = value;
            this.onChanged();
            return this;
         }
      }

      public Builder clearTodayNewTip() {
         // Resets to the default instance's value, which its constructor sets to the empty string.
         this.todayNewTip_ = NineProductBFVO.getDefaultInstance().getTodayNewTip();
         this.onChanged();
         return this;
      }

      public Builder setTodayNewTipBytes(
            ByteString value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
            // UTF-8, so the stored bytes can always be decoded by getTodayNewTip.
            NineProductBFVO.checkByteStringIsUtf8(value);
            this.todayNewTip_ = value;
            this.onChanged();
            return this;
         }
      }

      public final Builder setUnknownFields(
            com.google.protobuf.UnknownFieldSet unknownFields) {
         // Ignores its argument and returns the builder unchanged, so unknown fields are not
         // stored by this builder.
         return this;
      }

      public final Builder mergeUnknownFields(
            com.google.protobuf.UnknownFieldSet unknownFields) {
         // Like setUnknownFields, this discards the given set and leaves the builder as it was.
         return this;
      }
   }
}
