/*
 * Holds a protocol buffer message with three repeated fields and converts it to and from the wire
 * format: a list of layout strings, a list of brand sub-messages and a list of product
 * sub-messages. Bytes enter through the static parseFrom methods. These all delegate to PARSER and
 * so to the private stream constructor, which reads tags until end of input. writeTo and
 * getSerializedSize walk the same three lists in field order 1, 2, 3. Built instances are
 * read-only, so all changes go through the nested Builder, which is obtained from newBuilder or
 * toBuilder and finished with build or buildPartial.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The parsing constructor and Builder.buildPartial wrap the lists they filled as unmodifiable, so
 * the getters below return the stored lists directly without copying.
 */
public final class MixedResDataBFVO extends GeneratedMessageV3 implements MixedResDataBFVOOrBuilder {

   private static final long serialVersionUID = 0;
   /**
    * Each field number combines with wire type 2 (length-delimited) to give the tag the parser
    * matches. For example, 1 << 3 | 2 = 10, and likewise 18 for field 2 and 26 for field 3.
    */
   public static final int LAYOUT_FIELD_NUMBER = 1;
   /**
    * Layout strings in wire order. writeTo and getSerializedSize read the entries through getRaw,
    * which returns whichever form is stored, String or ByteString.
    */
   private LazyStringList layout_;
   public static final int BRANDLIST_FIELD_NUMBER = 2;
   /**
    * Brand sub-messages read from tag 18, in arrival order. Duplicate entries are kept as separate
    * elements.
    */
   private List<BrandMixedBFVO> brandList_;
   public static final int PRODUCTLIST_FIELD_NUMBER = 3;
   /**
    * Product sub-messages read from tag 26, in arrival order.
    */
   private List<ProductMixedBFVO> productList_;
   /**
    * Cache for isInitialized, where -1 means not yet computed and 1 means initialized.
    */
   private byte memoizedIsInitialized = -1;
   
   /**
    * Used by Builder.buildPartial, which assigns the three list fields right after this call.
    */
   private MixedResDataBFVO(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }
   /**
    * Starts every list as a shared empty immutable instance. It is used for DEFAULT_INSTANCE and
    * as the first step of the parsing constructor, so a field with no entries never allocates a
    * list.
    */
   private MixedResDataBFVO() {
      layout_ = LazyStringArrayList.EMPTY;
      brandList_ = Collections.emptyList();
      productList_ = Collections.emptyList();
   }
   
   /**
    * Always reports an empty unknown-field set. The parsing constructor skips unrecognised tags
    * without keeping them, so they are dropped on parse and are not written back by writeTo.
    */
   @Override
   public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
   }
   /**
    * Reads one message by looping on readTag and appending each field occurrence to its list.
    * Fields may arrive interleaved; for example, tags 18, 10, 18 give one layout and two brands,
    * with brand order preserved. An empty input yields a message equal to the default instance.
    */
   private MixedResDataBFVO(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // Bits 1, 2 and 4 mark that layout_, brandList_ or productList_ has been replaced by a fresh
      // mutable list. The first occurrence of a field swaps out the shared empty default, and
      // later occurrences append to the new list.
      int mutable_bitField0_ = 0;
      boolean done = false;
      try {
         while(!done) {
            int tag = input.readTag();
            switch(tag){
               // readTag returns 0 at end of input, which ends the loop normally.
               case 0: 
                  done = true;
                  break;
               default: 
                  // Tag 10 is field 1 with wire type 2. readStringRequireUtf8 throws
                  // InvalidProtocolBufferException on bytes that are not valid UTF-8, so one
                  // malformed layout string fails the whole parse.
                  if(tag == 10) {
                     String s = input.readStringRequireUtf8();
                     if((mutable_bitField0_ & 1) != 1) {
                        layout_ = new LazyStringArrayList();
                        mutable_bitField0_ |= 1;
                     }
      
                     layout_.add(s);
                  } else if(tag == 18) {
                     if((mutable_bitField0_ & 2) != 2) {
                        brandList_ = new ArrayList<>();
                        mutable_bitField0_ |= 2;
                     }
      
                     // readMessage reads a length prefix, then parses exactly that many bytes with
                     // the brand parser, passing the extension registry on.
                     brandList_.add(input.readMessage(BrandMixedBFVO.parser(), extensionRegistry));
                  } else if(tag == 26) {
                     if((mutable_bitField0_ & 4) != 4) {
                        productList_ = new ArrayList<>();
                        mutable_bitField0_ |= 4;
                     }
      
                     productList_.add(input.readMessage(ProductMixedBFVO.parser(), extensionRegistry));
                  } else if(!input.skipField(tag)) {
                     done = true;
                  }
                  break;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message, so callers such as Builder.mergeFrom can keep the
         // fields read before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are wrapped, so this constructor throws only
         // InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so the unfinished message attached to an
         // exception also has read-only lists. Only lists replaced during this parse need
         // wrapping, because the shared empty defaults are already immutable.
         if((mutable_bitField0_ & 1) == 1) {
            layout_ = layout_.getUnmodifiableView();
         }

         if((mutable_bitField0_ & 2) == 2) {
            brandList_ = Collections.unmodifiableList(brandList_);
         }

         if((mutable_bitField0_ & 4) == 4) {
            productList_ = Collections.unmodifiableList(productList_);
         }

         this.makeExtensionsImmutable();
      }

   }
   /**
    * Descriptor for this message type, held by MixedResDataMsg. It is used for reflection-based
    * access and, through getDescriptorForType, in hashCode.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDataBFVO_descriptor;
   }
   
   @Override
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the descriptor's fields to this class and its Builder on first use, so reflective
      // getField and setField can find the accessor methods.
      return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDataBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(MixedResDataBFVO.class, MixedResDataBFVO.Builder.class);
   }

   /**
    * Returns the stored list itself. After parsing or building it is read-only, so callers cannot
    * change the message through it.
    */
   public ProtocolStringList getLayoutList() {
      return layout_;
   }
   public int getLayoutCount() {
      return layout_.size();
   }
   public String getLayout(int index) {
      return layout_.get(index);
   }
   /**
    * Gives the entry as UTF-8 bytes. Both this and getLayout throw IndexOutOfBoundsException for
    * an index outside 0 to getLayoutCount() - 1.
    */
   public ByteString getLayoutBytes(int index) {
      return layout_.getByteString(index);
   }
  
   public List<BrandMixedBFVO> getBrandListList() {
      return brandList_;
   }
   /**
    * Returns the same list as getBrandListList, because a built message holds only finished
    * messages and the OrBuilder view needs no conversion.
    */
   public List<? extends BrandMixedBFVOOrBuilder> getBrandListOrBuilderList() {
      return brandList_;
   }
   public int getBrandListCount() {
      return brandList_.size();
   }
   public BrandMixedBFVO getBrandList(int index) {
      return brandList_.get(index);
   }
   public BrandMixedBFVOOrBuilder getBrandListOrBuilder(int index) {
      return brandList_.get(index);
   }
   
   public List<ProductMixedBFVO> getProductListList() {
      return productList_;
   }
   public List<? extends ProductMixedBFVOOrBuilder> getProductListOrBuilderList() {
      return productList_;
   }
   public int getProductListCount() {
      return productList_.size();
   }
   public ProductMixedBFVO getProductList(int index) {
      return productList_.get(index);
   }
   public ProductMixedBFVOOrBuilder getProductListOrBuilder(int index) {
      return productList_.get(index);
   }

   /**
    * The message has no required fields, so the check succeeds. The first call stores 1, and later
    * calls return at once.
    */
   public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if(isInitialized == 1) {
         return true;
      } else if(isInitialized == 0) {
         return false;
      } else {
         memoizedIsInitialized = 1;
         return true;
      }
   }
   
   /**
    * Writes the fields in number order, with each list entry as its own tagged, length-delimited
    * record. Empty lists write nothing, so the default instance serialises to zero bytes.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      for(int i = 0; i < layout_.size(); ++i) {
         GeneratedMessageV3.writeString(output, 1, layout_.getRaw(i));
      }

      for(int i = 0; i < brandList_.size(); ++i) {
         output.writeMessage(2, brandList_.get(i));
      }

      for(int i = 0; i < productList_.size(); ++i) {
         output.writeMessage(3, productList_.get(i));
      }

   }
   
   /**
    * Sums the encoded size of every entry and caches it in memoizedSize, where -1 means not yet
    * computed. The cache stays valid because the lists cannot change after construction.
    */
   public int getSerializedSize() {
      int size = memoizedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         int dataSize = 0;

         // Each string costs its varint length prefix plus its UTF-8 bytes; for example, "ab"
         // costs 1 + 2 = 3.
         for(int i = 0; i < layout_.size(); ++i) {
            dataSize += computeStringSizeNoTag(layout_.getRaw(i));
         }

         size += dataSize;
         // Adds one byte per entry for tag 10, which fits in a single varint byte. With the single
         // entry "ab", field 1 totals 3 + 1 = 4 bytes.
         size += 1 * getLayoutList().size();

         // computeMessageSize counts the tag, the length prefix and the nested message's own size
         // together.
         for(int i = 0; i < brandList_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, brandList_.get(i));
         }

         for(int i = 0; i < productList_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(3, productList_.get(i));
         }


         memoizedSize = size;
         return size;
      }
   }
   
   /**
    * Two messages are equal when all three lists hold equal elements in the same order. An object
    * of another type is passed on to the superclass comparison.
    */
   public boolean equals(final Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof MixedResDataBFVO)) {
         return super.equals(obj);
      } else {
         MixedResDataBFVO other = (MixedResDataBFVO)obj;
         boolean result = true;
         result = result && this.getLayoutList().equals(other.getLayoutList());
         result = result && this.getBrandListList().equals(other.getBrandListList());
         result = result && this.getProductListList().equals(other.getProductListList());

         return result;
      }
   }
   
   /**
    * Caches the result in memoizedHashCode, with 0 meaning not yet computed, so a hash that
    * happens to equal 0 is recomputed on each call.
    */
   public int hashCode() {
      if(memoizedHashCode != 0) {
         return memoizedHashCode;
      } else {
         int hash = 779;
         hash = hash + getDescriptorForType().hashCode();
         // Each non-empty field mixes in its field number and then its list hash. Empty lists
         // leave the hash unchanged, which matches equals treating two empty lists as equal.
         if(this.getLayoutCount()>0) {
            hash = (37 * hash + 1);
            hash = (53 * hash) + getLayoutList().hashCode();
         }
         if(this.getBrandListCount()>0) {
            hash = (37 * hash + 2);
            hash = (53 * hash) + getBrandListList().hashCode();
         }
         if(this.getProductListCount()>0) {
            hash = (37 * hash + 3);
            hash = (53 * hash) + getProductListList().hashCode();
         }

         hash = hash * 29 + unknownFields.hashCode();
         memoizedHashCode = hash;
         return hash;
      }
   }
   
   /**
    * The ByteString and byte-array overloads parse through PARSER and report malformed data as
    * InvalidProtocolBufferException.
    */
   public static MixedResDataBFVO parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }
   public static MixedResDataBFVO parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }
   public static MixedResDataBFVO parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }
   public static MixedResDataBFVO parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }
   /**
    * The stream overloads read to the end of input and rethrow underlying IOExceptions as they
    * are, instead of wrapping them as InvalidProtocolBufferException.
    */
   public static MixedResDataBFVO parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }
   public static MixedResDataBFVO parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }
   
   /**
    * Reads a varint length first and then exactly that many bytes, so several messages can be read
    * one after another from the same stream. Returns null when the stream is already at its end.
    */
   public static MixedResDataBFVO parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }
   public static MixedResDataBFVO parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }
   
   public static MixedResDataBFVO parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }
   public static MixedResDataBFVO parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }
   
   public com.velrono.android.module.superfan.model.bean.pb.MixedResDataBFVO.Builder newBuilderForType() {
      return newBuilder();
   }
   
   /**
    * Returns a fresh empty builder, because toBuilder on the default instance skips the merge.
    */
   public static MixedResDataBFVO.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }
   
   /**
    * Returns a builder pre-filled with the prototype's lists. Those lists are shared with the
    * prototype until the builder first writes to them.
    */
   public static MixedResDataBFVO.Builder newBuilder(MixedResDataBFVO prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }
   
   /**
    * Used when this message is edited as a nested field of another builder, so the parent can be
    * notified of changes.
    */
   protected com.velrono.android.module.superfan.model.bean.pb.MixedResDataBFVO.Builder newBuilderForType(BuilderParent parent) {
      com.velrono.android.module.superfan.model.bean.pb.MixedResDataBFVO.Builder builder = new com.velrono.android.module.superfan.model.bean.pb.MixedResDataBFVO.Builder(parent);
      return builder;
   }
   
   /**
    * Copies this message's lists into a new builder by merging; for the default instance there is
    * nothing to merge.
    */
   public MixedResDataBFVO.Builder toBuilder() {
      return this == DEFAULT_INSTANCE?new MixedResDataBFVO.Builder():(new MixedResDataBFVO.Builder()).mergeFrom(this);
   }
   
   public MixedResDataBFVO getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }
   
   /**
    * Shared empty instance, also used in Builder.mergeFrom as the marker for "nothing to merge".
    */
   private static final MixedResDataBFVO DEFAULT_INSTANCE = new MixedResDataBFVO();
   public static MixedResDataBFVO getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
   /**
    * Every parse entry point ends here. parsePartialFrom builds the message straight from the
    * stream through the private constructor.
    */
   private static final Parser<MixedResDataBFVO> PARSER = new AbstractParser<MixedResDataBFVO>() {
      public MixedResDataBFVO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new MixedResDataBFVO(input, extensionRegistry);
      }
   };
   public static Parser<MixedResDataBFVO> parser() {
      return PARSER;
   }

   public Parser<MixedResDataBFVO> getParserForType() {
      return PARSER;
   }
   /**
    * Mutable counterpart of the message. For each list, bitField0_ tells whether the builder owns
    * a private mutable copy; while the bit is clear, the list may be shared with a built message
    * or be an immutable default, so each write first copies it. The brand and product lists can
    * instead be moved into a RepeatedFieldBuilderV3, after which the plain list field is null and
    * all access goes through that field builder.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<com.velrono.android.module.superfan.model.bean.pb.MixedResDataBFVO.Builder> implements MixedResDataBFVOOrBuilder{
      
      /**
       * Bits 1, 2 and 4 stand for layout_, brandList_ and productList_; a set bit means the list
       * is a private mutable copy. Bits are cleared with the complements -2, -3 and -5; for
       * example, -3 is ~2, which clears only bit 2.
       */
      private int bitField0_;
      private LazyStringList layout_ = LazyStringArrayList.EMPTY;
      private List<BrandMixedBFVO> brandList_ = Collections.emptyList();
      private List<ProductMixedBFVO> productList_ = Collections.emptyList();
      /**
       * Null until a nested builder is requested or alwaysUseFieldBuilders is set. Once created,
       * it holds the brand entries and brandList_ is null.
       */
      private RepeatedFieldBuilderV3<BrandMixedBFVO, BrandMixedBFVO.Builder, BrandMixedBFVOOrBuilder> brandListBuilder_;
      private RepeatedFieldBuilderV3<ProductMixedBFVO, ProductMixedBFVO.Builder, ProductMixedBFVOOrBuilder> productListBuilder_;
      
      public static final Descriptors.Descriptor getDescriptor() {
         return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDataBFVO_descriptor;
      }
      
      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDataBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(MixedResDataBFVO.class, MixedResDataBFVO.Builder.class);
      }
      
      /**
       * Both constructors are private, so builders come only from newBuilder, toBuilder or
       * newBuilderForType.
       */
      private Builder() {
         this.maybeForceBuilderInitialization();
      }
      private Builder(BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }
      /**
       * When the superclass flag alwaysUseFieldBuilders is true, moves both message lists into
       * field builders at once, so all later code takes the field-builder branch.
       */
      private void maybeForceBuilderInitialization() {
         if(MixedResDataBFVO.alwaysUseFieldBuilders) {
            this.getBrandListFieldBuilder();
            this.getProductListFieldBuilder();
         }

      }
      
      /**
       * Resets every field to empty. Existing field builders are emptied in place rather than
       * dropped, so the builder keeps using the field-builder branch afterwards.
       */
      public MixedResDataBFVO.Builder clear() {
         super.clear();
         this.layout_ = LazyStringArrayList.EMPTY;
         this.bitField0_ &= -2;
         if(this.brandListBuilder_ == null) {
            this.brandList_ = Collections.emptyList();
            this.bitField0_ &= -3;
         } else {
            this.brandListBuilder_.clear();
         }

         if(this.productListBuilder_ == null) {
            this.productList_ = Collections.emptyList();
            this.bitField0_ &= -5;
         } else {
            this.productListBuilder_.clear();
         }

         return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType() {
         return MixedResDataMsg.internal_static_com_velrono_protobuf_sf_vo_MixedResDataBFVO_descriptor;
      }
      
      public MixedResDataBFVO getDefaultInstanceForType() {
         return MixedResDataBFVO.getDefaultInstance();
      }
      
      /**
       * Same as buildPartial plus the initialization check, which cannot fail because the message
       * has no required fields.
       */
      public MixedResDataBFVO build() {
         MixedResDataBFVO result = this.buildPartial();
         if(!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }
      
      /**
       * Hands the current lists to the new message without copying. To keep the message read-only,
       * an owned mutable list is first wrapped read-only and its bit cleared, so any later write
       * through this builder copies the list instead of changing the built message.
       */
      public MixedResDataBFVO buildPartial() {
         MixedResDataBFVO result = new MixedResDataBFVO(this);
         if((this.bitField0_ & 1) == 1) {
            this.layout_ = this.layout_.getUnmodifiableView();
            this.bitField0_ &= -2;
         }

         result.layout_ = this.layout_;
         // Raw List type that holds whichever source is given to the message, either the plain
         // list or the field builder's result.
         List brandList;
         if(this.brandListBuilder_ == null) {
            if((this.bitField0_ & 2) == 2) {
               this.brandList_ = Collections.unmodifiableList(this.brandList_);
               this.bitField0_ &= -3;
            }

            brandList = this.brandList_;
         } else {
            // The field builder produces its own list of built messages, finishing any nested
            // builders first.
            brandList = this.brandListBuilder_.build();
         }

         result.brandList_ = brandList;
         List productList;
         if(this.productListBuilder_ == null) {
            if((this.bitField0_ & 4) == 4) {
               this.productList_ = Collections.unmodifiableList(this.productList_);
               this.bitField0_ &= -5;
            }

            productList = this.productList_;
         } else {
            productList = this.productListBuilder_.build();
         }

         result.productList_ = productList;
         this.onBuilt();
         return result;
      }
      
      /**
       * Messages of another type are merged field by field through descriptors in the superclass.
       * A MixedResDataBFVO takes the typed path below.
       */
      public MixedResDataBFVO.Builder mergeFrom(Message other) {
         if(other instanceof MixedResDataBFVO) {
            return this.mergeFrom((MixedResDataBFVO)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }
      
      /**
       * Appends the other message's entries after this builder's, list by list, without replacing
       * anything. If this builder's list is empty, it adopts the other list as is and clears its
       * bit, so the read-only list is copied only when next written.
       */
      public MixedResDataBFVO.Builder mergeFrom(MixedResDataBFVO other) {
         // Merging the default instance changes nothing, so it returns without calling onChanged.
         if(other == MixedResDataBFVO.getDefaultInstance()) {
            return this;
         } else {
            if(!other.layout_.isEmpty()) {
               if(this.layout_.isEmpty()) {
                  this.layout_ = other.layout_;
                  this.bitField0_ &= -2;
               } else {
                  this.ensureLayoutIsMutable();
                  this.layout_.addAll(other.layout_);
               }

               this.onChanged();
            }

            if(this.brandListBuilder_ == null) {
               if(!other.brandList_.isEmpty()) {
                  if(this.brandList_.isEmpty()) {
                     this.brandList_ = other.brandList_;
                     this.bitField0_ &= -3;
                  } else {
                     this.ensureBrandListIsMutable();
                     this.brandList_.addAll(other.brandList_);
                  }

                  this.onChanged();
               }
            } else if(!other.brandList_.isEmpty()) {
               // An empty field builder is dropped so the other list can be shared rather than
               // copied element by element. It is re-created over that list only when
               // alwaysUseFieldBuilders is set.
               if(this.brandListBuilder_.isEmpty()) {
                  this.brandListBuilder_.dispose();
                  this.brandListBuilder_ = null;
                  this.brandList_ = other.brandList_;
                  this.bitField0_ &= -3;
                  this.brandListBuilder_ = MixedResDataBFVO.alwaysUseFieldBuilders?this.getBrandListFieldBuilder():null;
               } else {
                  this.brandListBuilder_.addAllMessages(other.brandList_);
               }
            }

            if(this.productListBuilder_ == null) {
               if(!other.productList_.isEmpty()) {
                  if(this.productList_.isEmpty()) {
                     this.productList_ = other.productList_;
                     this.bitField0_ &= -5;
                  } else {
                     this.ensureProductListIsMutable();
                     this.productList_.addAll(other.productList_);
                  }

                  this.onChanged();
               }
            } else if(!other.productList_.isEmpty()) {
               if(this.productListBuilder_.isEmpty()) {
                  this.productListBuilder_.dispose();
                  this.productListBuilder_ = null;
                  this.productList_ = other.productList_;
                  this.bitField0_ &= -5;
                  this.productListBuilder_ = MixedResDataBFVO.alwaysUseFieldBuilders?this.getProductListFieldBuilder():null;
               } else {
                  this.productListBuilder_.addAllMessages(other.productList_);
               }
            }

            // Called even when every list of the other message was empty, so any non-default merge
            // is reported as a change.
            this.onChanged();
            return this;
         }
      }
      
      /**
       * Both unknown-field methods ignore their argument and return the builder, so no unknown
       * fields are attached to this message type.
       */
      public final MixedResDataBFVO.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
         return this;
      }
      public final MixedResDataBFVO.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
         return this;
      }
      
      public final boolean isInitialized() {
         return true;
      }
      
      /**
       * Parses a message from the stream and appends it to this builder. On a parse error, the
       * partly read message is still merged in the finally block before the underlying exception
       * is rethrown, so fields read before the failure stay in the builder.
       */
      public MixedResDataBFVO.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         MixedResDataBFVO parsedMessage = null;

         try {
            parsedMessage = MixedResDataBFVO.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (MixedResDataBFVO)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            if(parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }
      
      /**
       * Copy-on-write step called before any change to layout_. It copies a shared or default list
       * once into a new mutable list and sets bit 1; later calls do nothing until buildPartial,
       * clearLayout or a merge clears the bit again.
       */
      private void ensureLayoutIsMutable() {
         if((this.bitField0_ & 1) != 1) {
            this.layout_ = new LazyStringArrayList(this.layout_);
            this.bitField0_ |= 1;
         }

      }
      
      /**
       * Returns a read-only view, so the caller cannot bypass ensureLayoutIsMutable and the
       * ownership bit.
       */
      public ProtocolStringList getLayoutList() {
         return this.layout_.getUnmodifiableView();
      }
      
      public int getLayoutCount() {
         return this.layout_.size();
      }
      
      public String getLayout(int index) {
         return this.layout_.get(index);
      }
      
      public ByteString getLayoutBytes(int index) {
         return this.layout_.getByteString(index);
      }
      
      /**
       * Rejects null with NullPointerException before copying. The index must already exist, so
       * calling set on an empty list throws IndexOutOfBoundsException.
       */
      public MixedResDataBFVO.Builder setLayout(int index, String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.ensureLayoutIsMutable();
            this.layout_.set(index, value);
            this.onChanged();
            return this;
         }
      }
      
      public MixedResDataBFVO.Builder addLayout(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.ensureLayoutIsMutable();
            this.layout_.add(value);
            this.onChanged();
            return this;
         }
      }
      
      /**
       * Appends every element of values after any existing entries.
       */
      public MixedResDataBFVO.Builder addAllLayout(Iterable<String> values) {
         this.ensureLayoutIsMutable();
         com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.layout_);
         this.onChanged();
         return this;
      }
      
      /**
       * Puts back the shared empty list instead of clearing in place, because the current list may
       * be shared with a built message.
       */
      public MixedResDataBFVO.Builder clearLayout() {
         this.layout_ = LazyStringArrayList.EMPTY;
         this.bitField0_ &= -2;
         this.onChanged();
         return this;
      }
      
      /**
       * checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, matching the rule
       * the parser enforces on field 1.
       */
      public MixedResDataBFVO.Builder addLayoutBytes(ByteString value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            MixedResDataBFVO.checkByteStringIsUtf8(value);
            this.ensureLayoutIsMutable();
            this.layout_.add(value);
            this.onChanged();
            return this;
         }
      }
      
      /**
       * Same copy-on-write step as ensureLayoutIsMutable, but for the brand list and bit 2. It is
       * used only while brandListBuilder_ is null.
       */
      private void ensureBrandListIsMutable() {
         if((this.bitField0_ & 2) != 2) {
            this.brandList_ = new ArrayList(this.brandList_);
            this.bitField0_ |= 2;
         }

      }
      
      /**
       * Returns a read-only view of the plain list, or the field builder's message list once that
       * exists.
       */
      public List<BrandMixedBFVO> getBrandListList() {
         return this.brandListBuilder_ == null?Collections.unmodifiableList(this.brandList_):this.brandListBuilder_.getMessageList();
      }
      
      public int getBrandListCount() {
         return this.brandListBuilder_ == null?this.brandList_.size():this.brandListBuilder_.getCount();
      }
      
      public BrandMixedBFVO getBrandList(int index) {
         return this.brandListBuilder_ == null?(BrandMixedBFVO)this.brandList_.get(index):(BrandMixedBFVO)this.brandListBuilder_.getMessage(index);
      }
      
      /**
       * Null is checked here only in the plain-list branch. The index must already exist.
       */
      public MixedResDataBFVO.Builder setBrandList(int index, BrandMixedBFVO value) {
         if(this.brandListBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureBrandListIsMutable();
            this.brandList_.set(index, value);
            this.onChanged();
         } else {
            this.brandListBuilder_.setMessage(index, value);
         }

         return this;
      }
      
      /**
       * builderForValue is built at once, so later changes to that builder do not reach this list.
       */
      public MixedResDataBFVO.Builder setBrandList(int index, BrandMixedBFVO.Builder builderForValue) {
         if(this.brandListBuilder_ == null) {
            this.ensureBrandListIsMutable();
            this.brandList_.set(index, builderForValue.build());
            this.onChanged();
         } else {
            this.brandListBuilder_.setMessage(index, builderForValue.build());
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addBrandList(BrandMixedBFVO value) {
         if(this.brandListBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureBrandListIsMutable();
            this.brandList_.add(value);
            this.onChanged();
         } else {
            this.brandListBuilder_.addMessage(value);
         }

         return this;
      }
      
      /**
       * Inserts at index and shifts later entries right; index may equal the current count, which
       * appends.
       */
      public MixedResDataBFVO.Builder addBrandList(int index, BrandMixedBFVO value) {
         if(this.brandListBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureBrandListIsMutable();
            this.brandList_.add(index, value);
            this.onChanged();
         } else {
            this.brandListBuilder_.addMessage(index, value);
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addBrandList(BrandMixedBFVO.Builder builderForValue) {
         if(this.brandListBuilder_ == null) {
            this.ensureBrandListIsMutable();
            this.brandList_.add(builderForValue.build());
            this.onChanged();
         } else {
            this.brandListBuilder_.addMessage(builderForValue.build());
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addBrandList(int index, BrandMixedBFVO.Builder builderForValue) {
         if(this.brandListBuilder_ == null) {
            this.ensureBrandListIsMutable();
            this.brandList_.add(index, builderForValue.build());
            this.onChanged();
         } else {
            this.brandListBuilder_.addMessage(index, builderForValue.build());
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addAllBrandList(Iterable<? extends BrandMixedBFVO> values) {
         if(this.brandListBuilder_ == null) {
            this.ensureBrandListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.brandList_);
            this.onChanged();
         } else {
            this.brandListBuilder_.addAllMessages(values);
         }

         return this;
      }
      
      /**
       * In plain-list mode, resets to the shared empty list and clears bit 2; with a field
       * builder, the list is emptied in place instead.
       */
      public MixedResDataBFVO.Builder clearBrandList() {
         if(this.brandListBuilder_ == null) {
            this.brandList_ = Collections.emptyList();
            this.bitField0_ &= -3;
            this.onChanged();
         } else {
            this.brandListBuilder_.clear();
         }

         return this;
      }
      
      /**
       * Removes the entry at index and shifts later entries left. An index outside the list throws
       * IndexOutOfBoundsException.
       */
      public MixedResDataBFVO.Builder removeBrandList(int index) {
         if(this.brandListBuilder_ == null) {
            this.ensureBrandListIsMutable();
            this.brandList_.remove(index);
            this.onChanged();
         } else {
            this.brandListBuilder_.remove(index);
         }

         return this;
      }
      
      /**
       * Forces the switch to a field builder, then returns a nested builder for the entry, so
       * edits through it show up in this builder's brand list.
       */
      public BrandMixedBFVO.Builder getBrandListBuilder(int index) {
         return (BrandMixedBFVO.Builder)this.getBrandListFieldBuilder().getBuilder(index);
      }
      
      public BrandMixedBFVOOrBuilder getBrandListOrBuilder(int index) {
         return (BrandMixedBFVOOrBuilder)(this.brandListBuilder_ == null?(BrandMixedBFVOOrBuilder)this.brandList_.get(index):(BrandMixedBFVOOrBuilder)this.brandListBuilder_.getMessageOrBuilder(index));
      }
      
      public List<? extends BrandMixedBFVOOrBuilder> getBrandListOrBuilderList() {
         return this.brandListBuilder_ != null?this.brandListBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.brandList_);
      }
      
      /**
       * Appends an empty brand entry and returns its nested builder for filling in. This also
       * forces field-builder mode.
       */
      public BrandMixedBFVO.Builder addBrandListBuilder() {
         return (BrandMixedBFVO.Builder)this.getBrandListFieldBuilder().addBuilder(BrandMixedBFVO.getDefaultInstance());
      }
      
      public BrandMixedBFVO.Builder addBrandListBuilder(int index) {
         return (BrandMixedBFVO.Builder)this.getBrandListFieldBuilder().addBuilder(index, BrandMixedBFVO.getDefaultInstance());
      }
      
      public List<BrandMixedBFVO.Builder> getBrandListBuilderList() {
         return this.getBrandListFieldBuilder().getBuilderList();
      }
      
      /**
       * Creates the field builder once, passing the current list and whether it is already an
       * owned mutable copy, so the field builder knows whether it must copy before changing it.
       * brandList_ is then set to null and stays null while the field builder exists.
       */
      private RepeatedFieldBuilderV3<BrandMixedBFVO, BrandMixedBFVO.Builder, BrandMixedBFVOOrBuilder> getBrandListFieldBuilder() {
         if(this.brandListBuilder_ == null) {
            this.brandListBuilder_ = new RepeatedFieldBuilderV3(this.brandList_, (this.bitField0_ & 2) == 2, this.getParentForChildren(), this.isClean());
            this.brandList_ = null;
         }

         return this.brandListBuilder_;
      }
      
      /**
       * Product-list version of the copy-on-write step, using bit 4.
       */
      private void ensureProductListIsMutable() {
         if((this.bitField0_ & 4) != 4) {
            this.productList_ = new ArrayList(this.productList_);
            this.bitField0_ |= 4;
         }

      }
      
      /**
       * The product accessors and mutators below mirror the brand ones, branching on
       * productListBuilder_ in the same way.
       */
      public List<ProductMixedBFVO> getProductListList() {
         return this.productListBuilder_ == null?Collections.unmodifiableList(this.productList_):this.productListBuilder_.getMessageList();
      }
      
      public int getProductListCount() {
         return this.productListBuilder_ == null?this.productList_.size():this.productListBuilder_.getCount();
      }
      
      public ProductMixedBFVO getProductList(int index) {
         return this.productListBuilder_ == null?(ProductMixedBFVO)this.productList_.get(index):(ProductMixedBFVO)this.productListBuilder_.getMessage(index);
      }
      
      public MixedResDataBFVO.Builder setProductList(int index, ProductMixedBFVO value) {
         if(this.productListBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureProductListIsMutable();
            this.productList_.set(index, value);
            this.onChanged();
         } else {
            this.productListBuilder_.setMessage(index, value);
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder setProductList(int index, ProductMixedBFVO.Builder builderForValue) {
         if(this.productListBuilder_ == null) {
            this.ensureProductListIsMutable();
            this.productList_.set(index, builderForValue.build());
            this.onChanged();
         } else {
            this.productListBuilder_.setMessage(index, builderForValue.build());
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addProductList(ProductMixedBFVO value) {
         if(this.productListBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureProductListIsMutable();
            this.productList_.add(value);
            this.onChanged();
         } else {
            this.productListBuilder_.addMessage(value);
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addProductList(int index, ProductMixedBFVO value) {
         if(this.productListBuilder_ == null) {
            if(value == null) {
               throw new NullPointerException();
            }

            this.ensureProductListIsMutable();
            this.productList_.add(index, value);
            this.onChanged();
         } else {
            this.productListBuilder_.addMessage(index, value);
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addProductList(ProductMixedBFVO.Builder builderForValue) {
         if(this.productListBuilder_ == null) {
            this.ensureProductListIsMutable();
            this.productList_.add(builderForValue.build());
            this.onChanged();
         } else {
            this.productListBuilder_.addMessage(builderForValue.build());
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addProductList(int index, ProductMixedBFVO.Builder builderForValue) {
         if(this.productListBuilder_ == null) {
            this.ensureProductListIsMutable();
            this.productList_.add(index, builderForValue.build());
            this.onChanged();
         } else {
            this.productListBuilder_.addMessage(index, builderForValue.build());
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder addAllProductList(Iterable<? extends ProductMixedBFVO> values) {
         if(this.productListBuilder_ == null) {
            this.ensureProductListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.productList_);
            this.onChanged();
         } else {
            this.productListBuilder_.addAllMessages(values);
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder clearProductList() {
         if(this.productListBuilder_ == null) {
            this.productList_ = Collections.emptyList();
            this.bitField0_ &= -5;
            this.onChanged();
         } else {
            this.productListBuilder_.clear();
         }

         return this;
      }
      
      public MixedResDataBFVO.Builder removeProductList(int index) {
         if(this.productListBuilder_ == null) {
            this.ensureProductListIsMutable();
            this.productList_.remove(index);
            this.onChanged();
         } else {
            this.productListBuilder_.remove(index);
         }

         return this;
      }
      
      /**
       * Forces field-builder mode for products and returns a nested builder whose edits show up in
       * this list.
       */
      public ProductMixedBFVO.Builder getProductListBuilder(int index) {
         return (ProductMixedBFVO.Builder)this.getProductListFieldBuilder().getBuilder(index);
      }
      
      public ProductMixedBFVOOrBuilder getProductListOrBuilder(int index) {
         return (ProductMixedBFVOOrBuilder)(this.productListBuilder_ == null?(ProductMixedBFVOOrBuilder)this.productList_.get(index):(ProductMixedBFVOOrBuilder)this.productListBuilder_.getMessageOrBuilder(index));
      }
      
      public List<? extends ProductMixedBFVOOrBuilder> getProductListOrBuilderList() {
         return this.productListBuilder_ != null?this.productListBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.productList_);
      }
      
      public ProductMixedBFVO.Builder addProductListBuilder() {
         return (ProductMixedBFVO.Builder)this.getProductListFieldBuilder().addBuilder(ProductMixedBFVO.getDefaultInstance());
      }
      
      public ProductMixedBFVO.Builder addProductListBuilder(int index) {
         return (ProductMixedBFVO.Builder)this.getProductListFieldBuilder().addBuilder(index, ProductMixedBFVO.getDefaultInstance());
      }
      
      public List<ProductMixedBFVO.Builder> getProductListBuilderList() {
         return this.getProductListFieldBuilder().getBuilderList();
      }
      
      /**
       * Same one-time switch as getBrandListFieldBuilder, passing bit 4 as the ownership flag and
       * setting productList_ to null.
       */
      private RepeatedFieldBuilderV3<ProductMixedBFVO, ProductMixedBFVO.Builder, ProductMixedBFVOOrBuilder> getProductListFieldBuilder() {
         if(this.productListBuilder_ == null) {
            this.productListBuilder_ = new RepeatedFieldBuilderV3(this.productList_, (this.bitField0_ & 4) == 4, this.getParentForChildren(), this.isClean());
            this.productList_ = null;
         }

         return this.productListBuilder_;
      }
      
      /**
       * The remaining overrides only call the superclass and narrow the return type to this
       * Builder, so chained calls keep the concrete type.
       */
      public MixedResDataBFVO.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }
      
      public MixedResDataBFVO.Builder clearField(Descriptors.FieldDescriptor field) {
         return super.clearField(field);
      }
      
      public MixedResDataBFVO.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return super.clearOneof(oneof);
      }
      
      public MixedResDataBFVO.Builder clone() {
         return super.clone();
      }
      
      public MixedResDataBFVO.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }
      
      public MixedResDataBFVO.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return super.setRepeatedField(field, index, value);
      }
   }
}
