/*
 * Holds a coupon record made of two text fields, condition and value, plus an optional action
 * message and an optional image message, and converts it to and from the protocol buffers wire
 * format. Instances cannot change after construction. They come from the stream-reading
 * constructor behind PARSER, from Builder.buildPartial, or are the shared DEFAULT_INSTANCE, and
 * every static parseFrom overload delegates to PARSER. Builder keeps its own mutable copies of the
 * four fields and copies them into a new instance on build, while toBuilder and the mergeFrom
 * methods move data the other way. Text fields are stored as either String or ByteString and
 * converted lazily, with the converted form cached back into the same field.
 */
package com.velrono.android.module.superfan.model.bean.pb;

import com.velrono.android.basicarc.model.bean.pb.ComponentActionBFVO;
import com.velrono.android.basicarc.model.bean.pb.ComponentActionBFVOOrBuilder;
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

public final class CouponBFVO extends GeneratedMessageV3 implements CouponBFVOOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int CONDITION_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a UTF-8 ByteString. getCondition and getConditionBytes swap in
    * whichever form was last requested, and volatile makes that cached swap visible to other
    * threads.
    */
   private volatile Object condition_;
   public static final int VALUE_FIELD_NUMBER = 2;
   /**
    * Same String-or-ByteString storage and lazy swapping as condition_, for field 2.
    */
   private volatile Object value_;
   public static final int ACTION_FIELD_NUMBER = 3;
   /**
    * Null means the action is absent. getAction then returns the ComponentActionBFVO default
    * instance rather than null, and hasAction reports false.
    */
   private ComponentActionBFVO action_;
   public static final int IMG_FIELD_NUMBER = 4;
   /**
    * Null means the image is absent, with the same default-instance reading as action_.
    */
   private ImageBFVO img_;
   /**
    * Cache for isInitialized, where -1 means not yet checked and 1 means initialized.
    */
   private byte memoizedIsInitialized;
   /**
    * Shared empty message returned by getDefaultInstance, with both strings empty and both
    * messages null.
    */
   private static final CouponBFVO DEFAULT_INSTANCE = new CouponBFVO();
   /**
    * Every parse entry point ends here, and each parse builds a new message with the
    * stream-reading constructor.
    */
   private static final Parser<CouponBFVO> PARSER = new AbstractParser<CouponBFVO>() {
      public CouponBFVO parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new CouponBFVO(input, extensionRegistry);
      }
   };

   /**
    * Used by Builder.buildPartial, which assigns all four fields right after this call.
    */
   private CouponBFVO(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   /**
    * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor. The strings start
    * empty so the getters never see null.
    */
   private CouponBFVO() {
      this.memoizedIsInitialized = -1;
      this.condition_ = "";
      this.value_ = "";
   }

   public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
   }

   /**
    * Reads tags until tag 0, which marks the end of input. Each tag is the field number shifted
    * left three bits plus wire type 2 for length-delimited data, so field 1 is 10, field 2 is 18,
    * field 3 is 26 and field 4 is 34.
    */
   private CouponBFVO(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Starts from empty strings so fields missing from the input read back as "".
      this();
      boolean done = false;

      try {
         while(!done) {
            try {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // readStringRequireUtf8 rejects invalid UTF-8 with
                  // InvalidProtocolBufferException. A repeated tag simply overwrites the earlier
                  // string.
                  this.condition_ = input.readStringRequireUtf8();
                  break;
               case 18:
                  this.value_ = input.readStringRequireUtf8();
                  break;
               case 26: {
                  // If field 3 occurs more than once in the stream, the later copy is merged into
                  // the earlier one instead of replacing it, so fields set only in the first copy
                  // survive.
                  ComponentActionBFVO.Builder subBuilder = null;
                  if (this.action_ != null) {
                     subBuilder = this.action_.toBuilder();
                  }

                  this.action_ = input.readMessage(ComponentActionBFVO.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.action_);
                     this.action_ = subBuilder.buildPartial();
                  }
                  break;
               }
               // Same merge-on-repeat handling as field 3, for the image.
               case 34: {
                  ImageBFVO.Builder subBuilder = null;
                  if (this.img_ != null) {
                     subBuilder = this.img_.toBuilder();
                  }

                  this.img_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(this.img_);
                     this.img_ = subBuilder.buildPartial();
                  }
                  break;
               }
               default:
                  // Unrecognized fields are skipped and not kept. skipField returns false at an
                  // end-group tag, which also ends this message.
                  if (!input.skipField(tag)) {
                     done = true;
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Attaches the partly filled message so a caller such as Builder.mergeFrom can
               // still use what was read before the error.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               // Plain I/O failures are wrapped so callers see a single exception type, which also
               // carries the partial message.
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            }
         }
      } finally {
         // Runs whether parsing finished normally or threw.
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors.Descriptor getDescriptor() {
      return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_CouponBFVO_descriptor;
   }

   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_CouponBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(CouponBFVO.class, CouponBFVO.Builder.class);
   }

   /**
    * On the first call after parsing, the ByteString is decoded and the resulting String is cached
    * back into condition_, so later calls return it without decoding again.
    */
   public String getCondition() {
      Object ref = this.condition_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.condition_ = s;
         return s;
      }
   }

   /**
    * Inverse of getCondition: it encodes once and caches the ByteString. writeTo and
    * getSerializedSize rely on this to test emptiness cheaply.
    */
   public ByteString getConditionBytes() {
      Object ref = this.condition_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.condition_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Same lazy decode and caching as getCondition, for field 2.
    */
   public String getValue() {
      Object ref = this.value_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.value_ = s;
         return s;
      }
   }

   public ByteString getValueBytes() {
      Object ref = this.value_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.value_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasAction() {
      return this.action_ != null;
   }

   /**
    * Never returns null. An absent action reads as the default instance, so use hasAction to tell
    * absence from an empty action.
    */
   public ComponentActionBFVO getAction() {
      return null == this.action_ ? ComponentActionBFVO.getDefaultInstance() : this.action_;
   }

   public ComponentActionBFVOOrBuilder getActionOrBuilder() {
      return this.getAction();
   }

   public boolean hasImg() {
      return this.img_ != null;
   }

   /**
    * Never returns null. An absent image reads as the ImageBFVO default instance.
    */
   public ImageBFVO getImg() {
      return null == this.img_ ? ImageBFVO.getDefaultInstance() : this.img_;
   }

   public ImageBFVOOrBuilder getImgOrBuilder() {
      return this.getImg();
   }

   /**
    * No field is required, so the first call stores 1 and the check passes.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Writes fields in field-number order and omits empty strings and absent messages, so the
    * default instance serializes to zero bytes. For example, condition "ab" alone gives tag 10,
    * length 2 and the two bytes, four bytes in all.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      // getConditionBytes also leaves condition_ as a ByteString, so writeString can copy the
      // bytes without encoding them again.
      if (!this.getConditionBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 1, this.condition_);
      }

      if (!this.getValueBytes().isEmpty()) {
         GeneratedMessageV3.writeString(output, 2, this.value_);
      }

      if (this.action_ != null) {
         output.writeMessage(3, this.getAction());
      }

      if (this.img_ != null) {
         output.writeMessage(4, this.getImg());
      }

   }

   /**
    * The size is cached in memoizedSize, with -1 meaning not yet computed, which works because the
    * message never changes. Each field is skipped under the same rules as in writeTo, so the size
    * matches the bytes written.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!this.getConditionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, this.condition_);
         }

         if (!this.getValueBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, this.value_);
         }

         if (this.action_ != null) {
            size += CodedOutputStream.computeMessageSize(3, this.getAction());
         }

         if (this.img_ != null) {
            size += CodedOutputStream.computeMessageSize(4, this.getImg());
         }

         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares strings by content and checks message presence before comparing contents. An absent
    * action therefore differs from a present but empty one, even though getAction returns equal
    * values for both.
    */
   public boolean equals(final Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof CouponBFVO)) {
         // For objects of other types, the comparison is left to the superclass.
         return super.equals(obj);
      } else {
         CouponBFVO other = (CouponBFVO)obj;
         boolean result = true;
         result = result && this.getCondition().equals(other.getCondition());
         result = result && this.getValue().equals(other.getValue());
         result = result && this.hasAction() == other.hasAction();
         if (this.hasAction()) {
            result = result && this.getAction().equals(other.getAction());
         }

         result = result && this.hasImg() == other.hasImg();
         if (this.hasImg()) {
            result = result && this.getImg().equals(other.getImg());
         }

         return result;
      }
   }

   /**
    * The hash is cached in memoizedHashCode, with 0 meaning not yet computed. For each field, the
    * running hash is multiplied by 37 and the field number is added, then it is multiplied by 53
    * and the value's hash is added. Absent messages add nothing, while both strings always
    * contribute, even when empty.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 779;
         hash += this.getDescriptorForType().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.getCondition().hashCode();
         hash = 37 * hash + 2;
         hash = 53 * hash + this.getValue().hashCode();
         if (this.hasAction()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getAction().hashCode();
         }

         if (this.hasImg()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getImg().hashCode();
         }

         // Unknown fields held by the superclass are mixed in last.
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * The parseDelimitedFrom forms first read a varint length prefix and return null when the
    * stream is already at its end.
    */
   public static CouponBFVO parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static CouponBFVO parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static CouponBFVO parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static CouponBFVO parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * The stream variants report I/O failures as IOException rather than only as
    * InvalidProtocolBufferException.
    */
   public static CouponBFVO parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static CouponBFVO parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public static CouponBFVO parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static CouponBFVO parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static CouponBFVO parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static CouponBFVO parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public CouponBFVO.Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from the empty default instance, which toBuilder turns into a fresh Builder.
    */
   public static CouponBFVO.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Copies the non-default fields of prototype into a fresh builder.
    */
   public static CouponBFVO.Builder newBuilder(CouponBFVO prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   /**
    * The default instance has nothing to copy, so the merge is skipped for it.
    */
   public CouponBFVO.Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new CouponBFVO.Builder() : (new CouponBFVO.Builder()).mergeFrom(this);
   }

   /**
    * Used for builders nested inside a parent builder, which this one then notifies of its
    * changes.
    */
   protected CouponBFVO.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      CouponBFVO.Builder builder = new CouponBFVO.Builder(parent);
      return builder;
   }

   public static CouponBFVO getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<CouponBFVO> parser() {
      return PARSER;
   }

   public Parser<CouponBFVO> getParserForType() {
      return PARSER;
   }

   public CouponBFVO getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of the message. Each message field is held either directly in action_ or
    * img_, or, once getActionBuilder or getImgBuilder has been called, in a nested field builder.
    * While the nested builder exists, the plain field is null and every accessor reads through the
    * builder.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<CouponBFVO.Builder> implements CouponBFVOOrBuilder {
      /**
       * Either a String or a ByteString, like the message's fields.
       */
      private Object condition_;
      private Object value_;
      private ComponentActionBFVO action_;
      /**
       * Stays null until getActionBuilder is first called, and from then on holds the action
       * value.
       */
      private SingleFieldBuilderV3<ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder> actionBuilder_;
      private ImageBFVO img_;
      /**
       * Stays null until getImgBuilder is first called, and from then on holds the image value.
       */
      private SingleFieldBuilderV3<ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> imgBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
         return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_CouponBFVO_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_CouponBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(CouponBFVO.class, CouponBFVO.Builder.class);
      }

      /**
       * Starts empty, matching the default instance.
       */
      private Builder() {
         this.condition_ = "";
         this.value_ = "";
         this.action_ = null;
         this.img_ = null;
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.condition_ = "";
         this.value_ = "";
         this.action_ = null;
         this.img_ = null;
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         if (CouponBFVO.alwaysUseFieldBuilders) {
            ;
         }

      }

      /**
       * Resets all four fields to their defaults and drops any nested builders. Edits made through
       * a nested builder handed out before clear no longer reach this builder.
       */
      public CouponBFVO.Builder clear() {
         super.clear();
         this.condition_ = "";
         this.value_ = "";
         if (this.actionBuilder_ == null) {
            this.action_ = null;
         } else {
            this.action_ = null;
            this.actionBuilder_ = null;
         }

         if (this.imgBuilder_ == null) {
            this.img_ = null;
         } else {
            this.img_ = null;
            this.imgBuilder_ = null;
         }

         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return BrandMsg.internal_static_com_velrono_protobuf_sf_vo_CouponBFVO_descriptor;
      }

      public CouponBFVO getDefaultInstanceForType() {
         return CouponBFVO.getDefaultInstance();
      }

      /**
       * With no required fields, the initialization check always passes, so this returns the same
       * result as buildPartial.
       */
      public CouponBFVO build() {
         CouponBFVO result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies the string fields in whichever form they are currently cached. Message fields come
       * from the nested builder when one exists, and from the plain field otherwise.
       */
      public CouponBFVO buildPartial() {
         CouponBFVO result = new CouponBFVO(this);
         result.condition_ = this.condition_;
         result.value_ = this.value_;
         if (this.actionBuilder_ == null) {
            result.action_ = this.action_;
         } else {
            result.action_ = this.actionBuilder_.build();
         }

         if (this.imgBuilder_ == null) {
            result.img_ = this.img_;
         } else {
            result.img_ = this.imgBuilder_.build();
         }

         this.onBuilt();
         return result;
      }

      public CouponBFVO.Builder clone() {
         return super.clone();
      }

      public CouponBFVO.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      public CouponBFVO.Builder clearField(Descriptors.FieldDescriptor field) {
         return super.clearField(field);
      }

      public CouponBFVO.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return super.clearOneof(oneof);
      }

      public CouponBFVO.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return super.setRepeatedField(field, index, value);
      }

      public CouponBFVO.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      /**
       * Takes the typed path for a CouponBFVO and otherwise falls back to the superclass's
       * descriptor-based merge.
       */
      public CouponBFVO.Builder mergeFrom(Message other) {
         if (other instanceof CouponBFVO) {
            return this.mergeFrom((CouponBFVO)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * A non-empty string from other overwrites this one, an empty one leaves it unchanged, and
       * present messages are merged field by field rather than replaced. For example, merging
       * condition "" and value "5" into condition "A" and value "1" leaves condition "A" and value
       * "5".
       */
      public CouponBFVO.Builder mergeFrom(CouponBFVO other) {
         if (other == CouponBFVO.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getCondition().isEmpty()) {
               // Copies the raw stored object, String or ByteString, so no encoding or decoding
               // happens here.
               this.condition_ = other.condition_;
               this.onChanged();
            }

            if (!other.getValue().isEmpty()) {
               this.value_ = other.value_;
               this.onChanged();
            }

            if (other.hasAction()) {
               this.mergeAction(other.getAction());
            }

            if (other.hasImg()) {
               this.mergeImg(other.getImg());
            }

            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * Parses a whole message and then merges it in. On a parse error, the finally block still
       * merges the partly read message before the exception propagates, so fields read before the
       * failure are kept.
       */
      public CouponBFVO.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         CouponBFVO parsedMessage = null;

         try {
            parsedMessage = CouponBFVO.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            parsedMessage = (CouponBFVO)e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when the error came from the
            // stream itself.
            throw e.unwrapIOException();
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Same lazy decode and caching as the message's getCondition, applied to the builder's own
       * field.
       */
      public String getCondition() {
         Object ref = this.condition_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.condition_ = s;
            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getConditionBytes() {
         Object ref = this.condition_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.condition_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Rejects null so the field is never null. An empty string means the field will not be
       * written.
       */
      public CouponBFVO.Builder setCondition(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.condition_ = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Resets the field to the default instance's value, the empty string.
       */
      public CouponBFVO.Builder clearCondition() {
         this.condition_ = CouponBFVO.getDefaultInstance().getCondition();
         this.onChanged();
         return this;
      }

      /**
       * checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, so bad bytes are
       * refused here rather than when the message is written.
       */
      public CouponBFVO.Builder setConditionBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            CouponBFVO.checkByteStringIsUtf8(value);
            this.condition_ = value;
            this.onChanged();
            return this;
         }
      }

      public String getValue() {
         Object ref = this.value_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.value_ = s;
            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getValueBytes() {
         Object ref = this.value_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.value_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Same null rule as setCondition, for field 2.
       */
      public CouponBFVO.Builder setValue(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.value_ = value;
            this.onChanged();
            return this;
         }
      }

      public CouponBFVO.Builder clearValue() {
         this.value_ = CouponBFVO.getDefaultInstance().getValue();
         this.onChanged();
         return this;
      }

      /**
       * Validates UTF-8 in the same way as setConditionBytes.
       */
      public CouponBFVO.Builder setValueBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            CouponBFVO.checkByteStringIsUtf8(value);
            this.value_ = value;
            this.onChanged();
            return this;
         }
      }

      /**
       * Returns true while a nested builder exists, even if nothing was set through it, so calling
       * getActionBuilder alone marks the action present.
       */
      public boolean hasAction() {
         return this.actionBuilder_ != null || this.action_ != null;
      }

      public ComponentActionBFVO getAction() {
         if (this.actionBuilder_ == null) {
            return null == this.action_ ? ComponentActionBFVO.getDefaultInstance() : this.action_;
         } else {
            return this.actionBuilder_.getMessage();
         }
      }

      /**
       * Without a nested builder, null is rejected here. With one, the value goes to the nested
       * builder instead.
       */
      public CouponBFVO.Builder setAction(ComponentActionBFVO value) {
         if (this.actionBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.action_ = value;
            this.onChanged();
         } else {
            this.actionBuilder_.setMessage(value);
         }

         return this;
      }

      /**
       * Builds builderForValue right away, so changes made to it afterwards are not seen here.
       */
      public CouponBFVO.Builder setAction(com.velrono.android.basicarc.model.bean.pb.ComponentActionBFVO.Builder builderForValue) {
         if (this.actionBuilder_ == null) {
            this.action_ = builderForValue.build();
            this.onChanged();
         } else {
            this.actionBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * If an action is already held, the set fields of value are merged into a copy of it;
       * otherwise value is taken as is. For example, an existing action with field a set, merged
       * with a value that has field b set, ends up with both.
       */
      public CouponBFVO.Builder mergeAction(ComponentActionBFVO value) {
         if (this.actionBuilder_ == null) {
            if (this.action_ != null) {
               this.action_ = ComponentActionBFVO.newBuilder(this.action_).mergeFrom(value).buildPartial();
            } else {
               this.action_ = value;
            }

            this.onChanged();
         } else {
            this.actionBuilder_.mergeFrom(value);
         }

         return this;
      }

      /**
       * Also drops the nested builder, so a builder handed out by getActionBuilder is detached
       * afterwards.
       */
      public CouponBFVO.Builder clearAction() {
         if (this.actionBuilder_ == null) {
            this.action_ = null;
            this.onChanged();
         } else {
            this.action_ = null;
            this.actionBuilder_ = null;
         }

         return this;
      }

      /**
       * Switches this field to nested-builder mode and returns the live builder. Edits to it
       * appear in the next build without a call to setAction.
       */
      public com.velrono.android.basicarc.model.bean.pb.ComponentActionBFVO.Builder getActionBuilder() {
         this.onChanged();
         return (com.velrono.android.basicarc.model.bean.pb.ComponentActionBFVO.Builder)this.getActionFieldBuilder().getBuilder();
      }

      public ComponentActionBFVOOrBuilder getActionOrBuilder() {
         if (this.actionBuilder_ != null) {
            return this.actionBuilder_.getMessageOrBuilder();
         } else {
            return null == this.action_ ? ComponentActionBFVO.getDefaultInstance() : this.action_;
         }
      }

      /**
       * Created on first use and seeded with the current action, or the default instance when none
       * is set. action_ is then nulled so the nested builder alone holds the value, and this
       * builder becomes the parent it notifies of changes.
       */
      private SingleFieldBuilderV3<ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder> getActionFieldBuilder() {
         if (this.actionBuilder_ == null) {
            this.actionBuilder_ = new SingleFieldBuilderV3<>(this.getAction(), this.getParentForChildren(), this.isClean());
            this.action_ = null;
         }

         return this.actionBuilder_;
      }

      /**
       * Same presence rule as hasAction, applied to the image field.
       */
      public boolean hasImg() {
         return this.imgBuilder_ != null || this.img_ != null;
      }

      public ImageBFVO getImg() {
         if (this.imgBuilder_ == null) {
            return null == this.img_ ? ImageBFVO.getDefaultInstance() : this.img_;
         } else {
            return this.imgBuilder_.getMessage();
         }
      }

      /**
       * Same null and nested-builder rules as setAction, for the image.
       */
      public CouponBFVO.Builder setImg(ImageBFVO value) {
         if (this.imgBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.img_ = value;
            this.onChanged();
         } else {
            this.imgBuilder_.setMessage(value);
         }

         return this;
      }

      /**
       * Builds builderForValue right away, as the matching setAction overload does.
       */
      public CouponBFVO.Builder setImg(com.velrono.android.basicarc.model.bean.pb.ImageBFVO.Builder builderForValue) {
         if (this.imgBuilder_ == null) {
            this.img_ = builderForValue.build();
            this.onChanged();
         } else {
            this.imgBuilder_.setMessage(builderForValue.build());
         }

         return this;
      }

      /**
       * Merges into an existing image or takes value as is, exactly as mergeAction does.
       */
      public CouponBFVO.Builder mergeImg(ImageBFVO value) {
         if (this.imgBuilder_ == null) {
            if (this.img_ != null) {
               this.img_ = ImageBFVO.newBuilder(this.img_).mergeFrom(value).buildPartial();
            } else {
               this.img_ = value;
            }

            this.onChanged();
         } else {
            this.imgBuilder_.mergeFrom(value);
         }

         return this;
      }

      /**
       * Also drops the nested image builder, detaching any builder handed out earlier.
       */
      public CouponBFVO.Builder clearImg() {
         if (this.imgBuilder_ == null) {
            this.img_ = null;
            this.onChanged();
         } else {
            this.img_ = null;
            this.imgBuilder_ = null;
         }

         return this;
      }

      /**
       * Puts the image field into nested-builder mode, as getActionBuilder does, which also makes
       * hasImg return true.
       */
      public com.velrono.android.basicarc.model.bean.pb.ImageBFVO.Builder getImgBuilder() {
         this.onChanged();
         return (com.velrono.android.basicarc.model.bean.pb.ImageBFVO.Builder)this.getImgFieldBuilder().getBuilder();
      }

      public ImageBFVOOrBuilder getImgOrBuilder() {
         if (this.imgBuilder_ != null) {
            return this.imgBuilder_.getMessageOrBuilder();
         } else {
            return null == this.img_ ? ImageBFVO.getDefaultInstance() : this.img_;
         }
      }

      /**
       * Seeds the nested builder with the current image, or the default instance, and clears img_
       * so only the nested builder holds the value.
       */
      private SingleFieldBuilderV3<ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> getImgFieldBuilder() {
         if (this.imgBuilder_ == null) {
            this.imgBuilder_ = new SingleFieldBuilderV3<>(this.getImg(), this.getParentForChildren(), this.isClean());
            this.img_ = null;
         }

         return this.imgBuilder_;
      }

      public final CouponBFVO.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return this;
      }

      public final CouponBFVO.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return this;
      }
   }
}
