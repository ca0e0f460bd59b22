/*
 * Holds an immutable protobuf message with two TextStyleBFVO fields, a 64-bit count, a UTF-8
 * title, two repeated message lists, a ProductStyleBFVO field and a 32-bit integer, together with
 * a mutable Builder that produces it. Bytes enter through PARSER, whose private stream constructor
 * reads tagged fields into a fresh instance and then freezes its lists. The Builder instead
 * gathers values through setters, merges and nested field builders, and buildPartial copies them
 * into a new instance. Each Builder list is shared copy-on-write with the messages it builds, with
 * ownership tracked in bits 0x10 and 0x20 of the Builder's bitField0_. Serialization leaves out
 * unset message fields, zero numbers, an empty title and empty lists, and getSerializedSize and
 * hashCode cache their results because field values do not change after construction.
 */
package com.velrono.android.module.superfan.model.bean.pb;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message class whose eight fields are numbered 1 to 8; its reflective shape comes from the
 * descriptor and accessor table held in TodayNew2Msg, and every instance comes from the
 * no-argument constructor, the stream constructor or Builder.buildPartial.
 */
@SuppressWarnings("all")
public final class BrandTodayNewGroupBFVO extends
		GeneratedMessageV3 implements BrandTodayNewGroupBFVOOrBuilder {
	private static final long serialVersionUID = 0L;
	private int bitField0_;

	// Use BrandTodayNewGroupBFVO.newBuilder() to construct.
	private BrandTodayNewGroupBFVO(
			GeneratedMessageV3.Builder<?> builder) {
		// The builder constructor leaves every field at its Java default; buildPartial fills each
		// field directly right after this call.
		super(builder);
	}

	/**
	 * Sets proto3 defaults: zero numbers, an empty title and shared immutable empty lists, so a
	 * message with no list entries allocates no lists. DEFAULT_INSTANCE is built here, and the
	 * stream constructor calls this first so fields absent from the input keep these values.
	 */
	private BrandTodayNewGroupBFVO() {
		totalCount_ = 0L;
		title_ = "";
		dateGroup_ = Collections
				.emptyList();
		advertisements_ = Collections
				.emptyList();
		tplStyle_ = 0;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Reads one tag per loop pass and dispatches on it; a tag is the field number shifted left
	 * three bits, ORed with the wire type (0 for varint, 2 for length-delimited). Fields may
	 * arrive in any order, and the loop ends at end of input or on an end-group tag.
	 */
	private BrandTodayNewGroupBFVO(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		this();
		// Local flags for this parse only, using the same bits as the Builder: 0x10 once
		// dateGroup_ has been swapped for a fresh ArrayList, 0x20 for advertisements_.
		int mutable_bitField0_ = 0;
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// readTag yields 0 when the input is exhausted, which ends the message.
				case 0:
					done = true;
					break;
				// Any tag not matched below is skipped; skipField returns false for an end-group
				// tag, which also stops reading.
				default: {
					if (!input.skipField(tag)) {
						done = true;
					}
					break;
				}
				// Tag 10 is field 1, length-delimited (1 << 3 | 2). If field 1 already appeared,
				// the new occurrence is merged into the earlier value instead of replacing it, so
				// two partial occurrences combine into one message.
				case 10: {
					com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder subBuilder = null;
					if (velronoStyle_ != null) {
						subBuilder = velronoStyle_.toBuilder();
					}
					velronoStyle_ = input
							.readMessage(
									com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.parser(),
									extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(velronoStyle_);
						velronoStyle_ = subBuilder.buildPartial();
					}

					break;
				}
				// Tag 18 is field 2, length-delimited (2 << 3 | 2), with the same merge-on-repeat
				// handling as field 1.
				case 18: {
					com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder subBuilder = null;
					if (discountStyle_ != null) {
						subBuilder = discountStyle_.toBuilder();
					}
					discountStyle_ = input
							.readMessage(
									com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.parser(),
									extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(discountStyle_);
						discountStyle_ = subBuilder.buildPartial();
					}

					break;
				}
				// Tag 24 is field 3 as a varint (3 << 3 | 0); if the field appears twice, the
				// later value overwrites the earlier one.
				case 24: {

					totalCount_ = input.readInt64();
					break;
				}
				// Tag 34 is field 4, length-delimited (4 << 3 | 2); readStringRequireUtf8 throws
				// on bytes that are not valid UTF-8, and a repeated occurrence overwrites the
				// title.
				case 34: {
					String s = input.readStringRequireUtf8();

					title_ = s;
					break;
				}
				// Tag 42 is field 5 (5 << 3 | 2). The first occurrence replaces the shared empty
				// list with a new ArrayList and sets bit 0x10; each later one appends, so three
				// field-5 entries yield a list of three in wire order.
				case 42: {
					if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
						dateGroup_ = new ArrayList<com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO>();
						mutable_bitField0_ |= 0x00000010;
					}
					dateGroup_
							.add(
									input
											.readMessage(
													com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO
															.parser(),
													extensionRegistry));
					break;
				}
				// Tag 50 is field 6 (6 << 3 | 2); same first-occurrence list creation as field 5,
				// tracked by bit 0x20.
				case 50: {
					if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
						advertisements_ = new ArrayList<com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO>();
						mutable_bitField0_ |= 0x00000020;
					}
					advertisements_
							.add(
									input
											.readMessage(
													com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO
															.parser(),
													extensionRegistry));
					break;
				}
				// Tag 58 is field 7, length-delimited (7 << 3 | 2), merged into any earlier
				// occurrence like fields 1 and 2.
				case 58: {
					com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder subBuilder = null;
					if (productStyle_ != null) {
						subBuilder = productStyle_.toBuilder();
					}
					productStyle_ = input
							.readMessage(
									com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO
											.parser(),
									extensionRegistry);
					if (subBuilder != null) {
						subBuilder.mergeFrom(productStyle_);
						productStyle_ = subBuilder
								.buildPartial();
					}

					break;
				}
				// Tag 64 is field 8 as a varint (8 << 3 | 0); the last occurrence wins.
				case 64: {

					tplStyle_ = input.readInt32();
					break;
				}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Attaches this partly filled instance to the exception so a caller such as
			// Builder.mergeFrom can still recover the fields read before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			// Other I/O failures are wrapped in the protobuf exception type, again carrying the
			// partial instance.
			throw new com.google.protobuf.InvalidProtocolBufferException(
					e).setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure, so any list this parse created is wrapped read-only
			// before the instance escapes, even as an unfinished message. Lists never touched are
			// still the immutable empty list and need no wrapping.
			if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
				dateGroup_ = Collections
						.unmodifiableList(dateGroup_);
			}
			if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
				advertisements_ = Collections
						.unmodifiableList(advertisements_);
			}
			this.makeExtensionsImmutable();
		}
	}

	/**
	 * Static descriptor for this message type, shared with the Builder and read by
	 * reflection-based library code.
	 */
	public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
		return com.velrono.android.module.superfan.model.bean.pb.TodayNew2Msg.internal_static_com_velrono_protobuf_sf_vo_BrandTodayNewGroupBFVO_descriptor;
	}

	/**
	 * Binds the reflective field accessors to this class and its Builder on first use; later calls
	 * reuse the initialized table.
	 */
	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return com.velrono.android.module.superfan.model.bean.pb.TodayNew2Msg.internal_static_com_velrono_protobuf_sf_vo_BrandTodayNewGroupBFVO_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						BrandTodayNewGroupBFVO.class,
						BrandTodayNewGroupBFVO.Builder.class);
	}

	/**
	 * Field number 1, used in the wire tag (10) and mixed into hashCode when field 1 is set.
	 */
	public static final int FANLISTYLE_FIELD_NUMBER = 1;
	/**
	 * Field 1 value; null means the field is absent, and the getters substitute the TextStyleBFVO
	 * default instance so callers never see null.
	 */
	private com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO velronoStyle_;

	/**
	 * <code>TextStyleBFVO velronoStyle = 1;</code>
	 *
	 * @return Whether the velronoStyle field is set.
	 */
	@Override
	public boolean hasVelronoStyle() {
		// Presence is tracked only through null, so a field set to an empty TextStyleBFVO still
		// reports true.
		return velronoStyle_ != null;
	}

	/**
	 * <code>TextStyleBFVO velronoStyle = 1;</code>
	 *
	 * @return The velronoStyle.
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO getVelronoStyle() {
		// Returns the default instance when absent, which lets callers chain reads without null
		// checks; use hasVelronoStyle to tell absent from empty.
		return velronoStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
				.getDefaultInstance() : velronoStyle_;
	}

	/**
	 * <code>TextStyleBFVO velronoStyle = 1;</code>
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder getVelronoStyleOrBuilder() {
		// A built message is its own read view, so this returns the same object as the plain
		// getter.
		return getVelronoStyle();
	}

	public static final int DISCOUNTSTYLE_FIELD_NUMBER = 2;
	/**
	 * Field 2 value, with the same null-means-absent rule and default substitution as field 1.
	 */
	private com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO discountStyle_;

	/**
	 * <code>TextStyleBFVO discountStyle = 2;</code>
	 *
	 * @return Whether the discountStyle field is set.
	 */
	@Override
	public boolean hasDiscountStyle() {
		return discountStyle_ != null;
	}

	/**
	 * <code>TextStyleBFVO discountStyle = 2;</code>
	 *
	 * @return The discountStyle.
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO getDiscountStyle() {
		return discountStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
				.getDefaultInstance() : discountStyle_;
	}

	/**
	 * <code>TextStyleBFVO discountStyle = 2;</code>
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder getDiscountStyleOrBuilder() {
		return getDiscountStyle();
	}

	public static final int TOTALCOUNT_FIELD_NUMBER = 3;
	/**
	 * Proto3 scalar with no presence bit: 0 serves both as the default and as not set, and writeTo
	 * leaves it out.
	 */
	private long totalCount_;

	/**
	 * <code>int64 totalCount = 3;</code>
	 *
	 * @return The totalCount.
	 */
	@Override
	public long getTotalCount() {
		return totalCount_;
	}

	public static final int TITLE_FIELD_NUMBER = 4;
	/**
	 * Holds either a String or a ByteString with the same text; each getter converts on demand and
	 * stores the converted form. It is volatile so a stored conversion is visible to other
	 * threads, and a race between threads only repeats a conversion.
	 */
	private volatile Object title_;

	/**
	 * <code>string title = 4;</code>
	 *
	 * @return The title.
	 */
	@Override
	public String getTitle() {
		// Decodes a ByteString title once and keeps the String, so later calls skip decoding; a
		// title parsed from bytes starts as a String because the stream constructor reads it as
		// one.
		Object ref = title_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			String s = bs.toStringUtf8();
			title_ = s;
			return s;
		}
	}

	/**
	 * <code>string title = 4;</code>
	 *
	 * @return The bytes for title.
	 */
	@Override
	public com.google.protobuf.ByteString getTitleBytes() {
		// Encodes a String title once and keeps the bytes. writeTo and getSerializedSize call
		// this, so after the first serialization title_ holds the ByteString form.
		Object ref = title_;
		if (ref instanceof String) {
			com.google.protobuf.ByteString b = com.google.protobuf.ByteString
					.copyFromUtf8((String) ref);
			title_ = b;
			return b;
		} else {
			return (com.google.protobuf.ByteString) ref;
		}
	}

	public static final int DATEGROUP_FIELD_NUMBER = 5;
	/**
	 * Field 5 list; after construction it is either the shared empty list or a read-only list, so
	 * the getters below hand it out directly.
	 */
	private List<com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO> dateGroup_;

	/**
	 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
	 */
	@Override
	public List<com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO> getDateGroupList() {
		return dateGroup_;
	}

	/**
	 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
	 */
	@Override
	public List<? extends com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVOOrBuilder> getDateGroupOrBuilderList() {
		return dateGroup_;
	}

	/**
	 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
	 */
	@Override
	public int getDateGroupCount() {
		// Count of field-5 entries; 0 when the field never appeared.
		return dateGroup_.size();
	}

	/**
	 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
	 */
	@Override
	public com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO getDateGroup(
			int index) {
		// Throws IndexOutOfBoundsException unless 0 <= index < getDateGroupCount().
		return dateGroup_.get(index);
	}

	/**
	 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
	 */
	@Override
	public com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVOOrBuilder getDateGroupOrBuilder(
			int index) {
		return dateGroup_.get(index);
	}

	public static final int ADVERTISEMENTS_FIELD_NUMBER = 6;
	/**
	 * Field 6 list, frozen the same way as field 5.
	 */
	private List<com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO> advertisements_;

	/**
	 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
	 */
	@Override
	public List<com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO> getAdvertisementsList() {
		return advertisements_;
	}

	/**
	 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
	 */
	@Override
	public List<? extends com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder> getAdvertisementsOrBuilderList() {
		return advertisements_;
	}

	/**
	 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
	 */
	@Override
	public int getAdvertisementsCount() {
		// Count of field-6 entries; 0 when the field never appeared.
		return advertisements_.size();
	}

	/**
	 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO getAdvertisements(
			int index) {
		// Throws IndexOutOfBoundsException unless 0 <= index < getAdvertisementsCount().
		return advertisements_.get(index);
	}

	/**
	 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder getAdvertisementsOrBuilder(
			int index) {
		return advertisements_.get(index);
	}

	public static final int PRODUCTSTYLE_FIELD_NUMBER = 7;
	/**
	 * Field 7 value; null means absent and getProductStyle substitutes the ProductStyleBFVO
	 * default instance.
	 */
	private com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO productStyle_;

	/**
	 * <code>ProductStyleBFVO productStyle = 7;</code>
	 *
	 * @return Whether the productStyle field is set.
	 */
	@Override
	public boolean hasProductStyle() {
		return productStyle_ != null;
	}

	/**
	 * <code>ProductStyleBFVO productStyle = 7;</code>
	 *
	 * @return The productStyle.
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO getProductStyle() {
		return productStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO
				.getDefaultInstance() : productStyle_;
	}

	/**
	 * <code>ProductStyleBFVO productStyle = 7;</code>
	 */
	@Override
	public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
		return getProductStyle();
	}

	public static final int TPLSTYLE_FIELD_NUMBER = 8;
	/**
	 * Proto3 int32 with no presence: 0 counts as not set and is not written.
	 */
	private int tplStyle_;

	/**
	 * <code>int32 tplStyle = 8;</code>
	 *
	 * @return The tplStyle.
	 */
	@Override
	public int getTplStyle() {
		return tplStyle_;
	}

	/**
	 * Cached result of isInitialized: -1 not yet checked, 1 initialized, 0 not initialized.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		// The message declares no required fields, so the first call stores 1 and every call
		// returns true; the 0 branch is never reached here.
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes fields in ascending field-number order and skips every default. Example: totalCount 5
	 * with everything else at defaults writes only tag 24 followed by the varint 5, two bytes in
	 * all.
	 */
	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		if (velronoStyle_ != null) {
			output.writeMessage(1, getVelronoStyle());
		}
		if (discountStyle_ != null) {
			output.writeMessage(2, getDiscountStyle());
		}
		if (totalCount_ != 0L) {
			output.writeInt64(3, totalCount_);
		}
		// Tests emptiness through the byte form, which also caches the encoded title for the write
		// that follows.
		if (!getTitleBytes().isEmpty()) {
			com.google.protobuf.GeneratedMessageV3.writeString(output,
					4, title_);
		}
		// Each list element is written as its own tagged, length-prefixed entry; an empty list
		// writes nothing.
		for (int i = 0; i < dateGroup_.size(); i++) {
			output.writeMessage(5, dateGroup_.get(i));
		}
		for (int i = 0; i < advertisements_.size(); i++) {
			output.writeMessage(6, advertisements_.get(i));
		}
		if (productStyle_ != null) {
			output.writeMessage(7, getProductStyle());
		}
		if (tplStyle_ != 0) {
			output.writeInt32(8, tplStyle_);
		}
	}

	/**
	 * memoizedSize starts at -1 and holds the byte count once computed. The conditions below must
	 * match writeTo exactly, since enclosing messages write this size as a length prefix before
	 * the bytes themselves.
	 */
	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1)
			return size;

		// Each term is the tag size plus the value size; for a message field that is the tag, a
		// length varint and the nested bytes.
		size = 0;
		if (velronoStyle_ != null) {
			size += com.google.protobuf.CodedOutputStream
					.computeMessageSize(1, getVelronoStyle());
		}
		if (discountStyle_ != null) {
			size += com.google.protobuf.CodedOutputStream
					.computeMessageSize(2, getDiscountStyle());
		}
		if (totalCount_ != 0L) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(3, totalCount_);
		}
		if (!getTitleBytes().isEmpty()) {
			size += com.google.protobuf.GeneratedMessageV3
					.computeStringSize(4, title_);
		}
		for (int i = 0; i < dateGroup_.size(); i++) {
			size += com.google.protobuf.CodedOutputStream
					.computeMessageSize(5, dateGroup_.get(i));
		}
		for (int i = 0; i < advertisements_.size(); i++) {
			size += com.google.protobuf.CodedOutputStream
					.computeMessageSize(6, advertisements_.get(i));
		}
		if (productStyle_ != null) {
			size += com.google.protobuf.CodedOutputStream
					.computeMessageSize(7, getProductStyle());
		}
		if (tplStyle_ != 0) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt32Size(8, tplStyle_);
		}
		// Caching is valid because no field changes after construction.
		memoizedSize = size;
		return size;
	}

	/**
	 * Objects of another type fall through to the library's equals. Message fields compare
	 * presence before content, so a message with field 2 unset differs from one whose field 2 is
	 * an empty TextStyleBFVO, even though both getters return equal contents.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof BrandTodayNewGroupBFVO)) {
			return super.equals(obj);
		}
		BrandTodayNewGroupBFVO other = (BrandTodayNewGroupBFVO) obj;

		if (hasVelronoStyle() != other.hasVelronoStyle())
			return false;
		if (hasVelronoStyle()) {
			if (!getVelronoStyle().equals(other.getVelronoStyle()))
				return false;
		}
		if (hasDiscountStyle() != other.hasDiscountStyle())
			return false;
		if (hasDiscountStyle()) {
			if (!getDiscountStyle().equals(other.getDiscountStyle()))
				return false;
		}
		// Scalars and the title have no presence, so an unset totalCount and an explicit 0 compare
		// equal.
		if (getTotalCount() != other.getTotalCount())
			return false;
		if (!getTitle().equals(other.getTitle()))
			return false;
		// List comparison is element-wise and order-sensitive: [a, b] does not equal [b, a].
		if (!getDateGroupList().equals(other.getDateGroupList()))
			return false;
		if (!getAdvertisementsList().equals(other.getAdvertisementsList()))
			return false;
		if (hasProductStyle() != other.hasProductStyle())
			return false;
		if (hasProductStyle()) {
			if (!getProductStyle().equals(other.getProductStyle()))
				return false;
		}
		if (getTplStyle() != other.getTplStyle())
			return false;
		return true;
	}

	/**
	 * memoizedHashCode 0 means not yet computed, so a hash that happens to be 0 is recomputed on
	 * every call. Each contributing field mixes in its number times 37 and then its value times
	 * 53, starting from 41 and the descriptor's hash.
	 */
	@Override
	public int hashCode() {
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptorForType().hashCode();
		// Message fields and lists contribute only when set or non-empty, and scalars and the
		// title always contribute, matching the presence rules in equals so equal messages hash
		// alike.
		if (hasVelronoStyle()) {
			hash = (37 * hash) + FANLISTYLE_FIELD_NUMBER;
			hash = (53 * hash) + getVelronoStyle().hashCode();
		}
		if (hasDiscountStyle()) {
			hash = (37 * hash) + DISCOUNTSTYLE_FIELD_NUMBER;
			hash = (53 * hash) + getDiscountStyle().hashCode();
		}
		hash = (37 * hash) + TOTALCOUNT_FIELD_NUMBER;
		// hashLong folds the 64-bit count into an int before mixing.
		hash = (53 * hash) + com.google.protobuf.Internal
				.hashLong(getTotalCount());
		hash = (37 * hash) + TITLE_FIELD_NUMBER;
		hash = (53 * hash) + getTitle().hashCode();
		if (getDateGroupCount() > 0) {
			hash = (37 * hash) + DATEGROUP_FIELD_NUMBER;
			hash = (53 * hash) + getDateGroupList().hashCode();
		}
		if (getAdvertisementsCount() > 0) {
			hash = (37 * hash) + ADVERTISEMENTS_FIELD_NUMBER;
			hash = (53 * hash) + getAdvertisementsList().hashCode();
		}
		if (hasProductStyle()) {
			hash = (37 * hash) + PRODUCTSTYLE_FIELD_NUMBER;
			hash = (53 * hash) + getProductStyle().hashCode();
		}
		hash = (37 * hash) + TPLSTYLE_FIELD_NUMBER;
		hash = (53 * hash) + getTplStyle();
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * Every parseFrom and parseDelimitedFrom overload delegates to PARSER; the byte-array and
	 * ByteString forms throw InvalidProtocolBufferException, while the stream forms go through
	 * parseWithIOException and surface plain IOExceptions.
	 */
	public static BrandTodayNewGroupBFVO parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static BrandTodayNewGroupBFVO parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static BrandTodayNewGroupBFVO parseFrom(
			byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static BrandTodayNewGroupBFVO parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static BrandTodayNewGroupBFVO parseFrom(
			java.io.InputStream input) throws java.io.IOException {
		return GeneratedMessageV3.parseWithIOException(
				PARSER, input);
	}

	public static BrandTodayNewGroupBFVO parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageV3.parseWithIOException(
				PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first and then exactly that many bytes, so several messages can
	 * follow each other on one stream.
	 */
	public static BrandTodayNewGroupBFVO parseDelimitedFrom(
			java.io.InputStream input)
			throws java.io.IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(
				PARSER, input);
	}

	public static BrandTodayNewGroupBFVO parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageV3.parseDelimitedWithIOException(
				PARSER, input, extensionRegistry);
	}

	public static BrandTodayNewGroupBFVO parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws java.io.IOException {
		return GeneratedMessageV3.parseWithIOException(
				PARSER, input);
	}

	public static BrandTodayNewGroupBFVO parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageV3.parseWithIOException(
				PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * DEFAULT_INSTANCE.toBuilder takes the identity branch of toBuilder and returns an empty
	 * Builder without a merge pass.
	 */
	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	/**
	 * Starts from an empty Builder and merges the prototype field by field; a default prototype
	 * returns early from mergeFrom.
	 */
	public static Builder newBuilder(
			BrandTodayNewGroupBFVO prototype) {
		return DEFAULT_INSTANCE.toBuilder()
				.mergeFrom(prototype);
	}

	@Override
	public Builder toBuilder() {
		// Skips merging for the default instance, whose fields are all defaults; any other
		// instance is copied field by field through mergeFrom.
		return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	protected Builder newBuilderForType(
			BuilderParent parent) {
		// Builder nested inside a parent builder; the parent is passed on to field builders
		// through getParentForChildren so changes made here reach the parent.
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Protobuf type {@code com.velrono.android.module.superfan.model.bean.pb.BrandTodayNewGroupBFVO}
	 */
	public static final class Builder
			extends GeneratedMessageV3.Builder<Builder>
			implements
			// @@protoc_insertion_point(builder_implements:com.velrono.android.module.superfan.model.bean.pb.BrandTodayNewGroupBFVO)
			BrandTodayNewGroupBFVOOrBuilder {
		/**
		 * Same descriptor the message class returns, so reflective code sees one type for both.
		 */
		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return com.velrono.android.module.superfan.model.bean.pb.TodayNew2Msg.internal_static_com_velrono_protobuf_sf_vo_BrandTodayNewGroupBFVO_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return com.velrono.android.module.superfan.model.bean.pb.TodayNew2Msg.internal_static_com_velrono_protobuf_sf_vo_BrandTodayNewGroupBFVO_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							BrandTodayNewGroupBFVO.class,
							BrandTodayNewGroupBFVO.Builder.class);
		}

		// Construct using
		// com.velrono.android.module.superfan.model.bean.pb.BrandTodayNewGroupBFVO.newBuilder()
		private Builder() {
			// Reached through newBuilder and toBuilder; starts with every field at its default.
			maybeForceBuilderInitialization();
		}

		/**
		 * Used when this Builder edits a field inside another message's builder.
		 */
		private Builder(BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		/**
		 * When the library flag alwaysUseFieldBuilders is on, both list fields switch to
		 * field-builder mode at once; the single message fields still create their field builders
		 * lazily.
		 */
		private void maybeForceBuilderInitialization() {
			if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
				getDateGroupFieldBuilder();
				getAdvertisementsFieldBuilder();
			}
		}

		/**
		 * Resets every field to its default. Single message fields drop their field builder
		 * instead of clearing it, so a nested builder handed out earlier no longer affects this
		 * Builder; list fields in field-builder mode are cleared in place.
		 */
		@Override
		public Builder clear() {
			super.clear();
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
			totalCount_ = 0L;

			title_ = "";

			if (dateGroupBuilder_ == null) {
				dateGroup_ = Collections
						.emptyList();
				// Clears the ownership bit because the list is now the shared immutable empty list
				// and must be copied before the next add.
				bitField0_ = (bitField0_ & ~0x00000010);
			} else {
				dateGroupBuilder_.clear();
			}
			if (advertisementsBuilder_ == null) {
				advertisements_ = Collections
						.emptyList();
				bitField0_ = (bitField0_ & ~0x00000020);
			} else {
				advertisementsBuilder_.clear();
			}
			if (productStyleBuilder_ == null) {
				productStyle_ = null;
			} else {
				productStyle_ = null;
				productStyleBuilder_ = null;
			}
			tplStyle_ = 0;

			return this;
		}

		@Override
		public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
			return com.velrono.android.module.superfan.model.bean.pb.TodayNew2Msg.internal_static_com_velrono_protobuf_sf_vo_BrandTodayNewGroupBFVO_descriptor;
		}

		@Override
		public BrandTodayNewGroupBFVO getDefaultInstanceForType() {
			return BrandTodayNewGroupBFVO
					.getDefaultInstance();
		}

		@Override
		public BrandTodayNewGroupBFVO build() {
			// Neither this Builder nor the message declares required fields, so the check always
			// passes and build returns the same result as buildPartial.
			BrandTodayNewGroupBFVO result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public BrandTodayNewGroupBFVO buildPartial() {
			// Copies each field into a new message. Message fields in field-builder mode are built
			// fresh; plain fields pass their current object, which later setters replace rather
			// than mutate.
			BrandTodayNewGroupBFVO result = new BrandTodayNewGroupBFVO(
					this);
			int from_bitField0_ = bitField0_;
			if (velronoStyleBuilder_ == null) {
				result.velronoStyle_ = velronoStyle_;
			} else {
				result.velronoStyle_ = velronoStyleBuilder_.build();
			}
			if (discountStyleBuilder_ == null) {
				result.discountStyle_ = discountStyle_;
			} else {
				result.discountStyle_ = discountStyleBuilder_
						.build();
			}
			result.totalCount_ = totalCount_;
			result.title_ = title_;
			if (dateGroupBuilder_ == null) {
				// When this Builder owns a mutable list, it is wrapped read-only and the bit
				// cleared so result and Builder share it. Example: add two groups and build, then
				// add a third; ensureDateGroupIsMutable copies the two into a new ArrayList first,
				// so the built message still has two.
				if (((bitField0_ & 0x00000010) == 0x00000010)) {
					dateGroup_ = Collections.unmodifiableList(dateGroup_);
					bitField0_ = (bitField0_ & ~0x00000010);
				}
				result.dateGroup_ = dateGroup_;
			} else {
				result.dateGroup_ = dateGroupBuilder_.build();
			}
			if (advertisementsBuilder_ == null) {
				// Same handoff for the field-6 list, using bit 0x20.
				if (((bitField0_ & 0x00000020) == 0x00000020)) {
					advertisements_ = Collections.unmodifiableList(advertisements_);
					bitField0_ = (bitField0_ & ~0x00000020);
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
			result.tplStyle_ = tplStyle_;
			// The message side keeps no ownership bits, so its copy is zeroed.
			result.bitField0_ = 0;
			onBuilt();
			return result;
		}

		@Override
		public Builder clone() {
			return super.clone();
		}

		/**
		 * The reflective setters and clearers below defer wholly to the library, which routes them
		 * through the field accessor table.
		 */
		@Override
		public Builder setField(
				com.google.protobuf.Descriptors.FieldDescriptor field,
				Object value) {
			return super.setField(field, value);
		}

		@Override
		public Builder clearField(
				com.google.protobuf.Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}

		@Override
		public Builder clearOneof(
				com.google.protobuf.Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}

		@Override
		public Builder setRepeatedField(
				com.google.protobuf.Descriptors.FieldDescriptor field,
				int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}

		@Override
		public Builder addRepeatedField(
				com.google.protobuf.Descriptors.FieldDescriptor field,
				Object value) {
			return super.addRepeatedField(field, value);
		}

		@Override
		public Builder mergeFrom(com.google.protobuf.Message other) {
			// Same-type input takes the typed merge below; any other message type is merged
			// reflectively by the library.
			if (other instanceof BrandTodayNewGroupBFVO) {
				return mergeFrom((BrandTodayNewGroupBFVO) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * Proto3 merge: message fields merge recursively, numbers overwrite only when the other
		 * value is nonzero, the title only when non-empty, and lists append. Example: this Builder
		 * has totalCount 7; merging totalCount 0 keeps 7, merging 3 gives 3.
		 */
		public Builder mergeFrom(
				BrandTodayNewGroupBFVO other) {
			// Identity check only; a different instance that merely equals the default still goes
			// through the field checks, with the same effect.
			if (other == BrandTodayNewGroupBFVO
					.getDefaultInstance())
				return this;
			if (other.hasVelronoStyle()) {
				mergeVelronoStyle(other.getVelronoStyle());
			}
			if (other.hasDiscountStyle()) {
				mergeDiscountStyle(other.getDiscountStyle());
			}
			if (other.getTotalCount() != 0L) {
				setTotalCount(other.getTotalCount());
			}
			if (!other.getTitle().isEmpty()) {
				// Copies the stored object, String or ByteString, so no conversion happens during
				// the merge.
				title_ = other.title_;
				onChanged();
			}
			// If this Builder's list is empty, it adopts the other message's read-only list
			// without copying and clears bit 0x10, so the next local edit copies it first;
			// otherwise it takes ownership and appends all entries.
			if (dateGroupBuilder_ == null) {
				if (!other.dateGroup_.isEmpty()) {
					if (dateGroup_.isEmpty()) {
						dateGroup_ = other.dateGroup_;
						bitField0_ = (bitField0_ & ~0x00000010);
					} else {
						ensureDateGroupIsMutable();
						dateGroup_.addAll(other.dateGroup_);
					}
					onChanged();
				}
			} else {
				// In field-builder mode, an empty builder is disposed and replaced by the other
				// list, with a field builder re-created only under alwaysUseFieldBuilders; a
				// non-empty builder appends the other entries.
				if (!other.dateGroup_.isEmpty()) {
					if (dateGroupBuilder_.isEmpty()) {
						dateGroupBuilder_.dispose();
						dateGroupBuilder_ = null;
						dateGroup_ = other.dateGroup_;
						bitField0_ = (bitField0_ & ~0x00000010);
						dateGroupBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
								? getDateGroupFieldBuilder()
								: null;
					} else {
						dateGroupBuilder_.addAllMessages(other.dateGroup_);
					}
				}
			}
			// Field 6 follows the same adopt-or-append logic as field 5, using bit 0x20 and
			// advertisementsBuilder_.
			if (advertisementsBuilder_ == null) {
				if (!other.advertisements_.isEmpty()) {
					if (advertisements_.isEmpty()) {
						advertisements_ = other.advertisements_;
						bitField0_ = (bitField0_ & ~0x00000020);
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
						bitField0_ = (bitField0_ & ~0x00000020);
						advertisementsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
								? getAdvertisementsFieldBuilder()
								: null;
					} else {
						advertisementsBuilder_.addAllMessages(other.advertisements_);
					}
				}
			}
			if (other.hasProductStyle()) {
				mergeProductStyle(other.getProductStyle());
			}
			if (other.getTplStyle() != 0) {
				setTplStyle(other.getTplStyle());
			}
			// onChanged runs even when nothing was copied.
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			// No required fields exist, so a Builder is complete in any state.
			return true;
		}

		@Override
		public Builder mergeFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			// Parses a whole message with PARSER and then merges it. On a parse error the
			// unfinished message is still merged in the finally block before the IOException is
			// rethrown, so this Builder can hold the fields read before the failure.
			BrandTodayNewGroupBFVO parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				parsedMessage = (BrandTodayNewGroupBFVO) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}

		/**
		 * Bit 0x10 marks dateGroup_ and bit 0x20 marks advertisements_ as private ArrayLists this
		 * Builder may mutate; when a bit is clear the list may be shared, either the empty list or
		 * one adopted from a message, and it is copied before any write.
		 */
		private int bitField0_;

		/**
		 * Plain holder for field 1 until a field builder is created; null means unset.
		 */
		private com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO velronoStyle_ = null;
		private com.google.protobuf.SingleFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder> velronoStyleBuilder_;

		/**
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 *
		 * @return Whether the velronoStyle field is set.
		 */
		public boolean hasVelronoStyle() {
			// Once the field builder exists, the field counts as set even if nothing was written
			// through it. getVelronoStyleBuilder therefore marks the field present just by being
			// called.
			return velronoStyleBuilder_ != null || velronoStyle_ != null;
		}

		/**
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 *
		 * @return The velronoStyle.
		 */
		public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO getVelronoStyle() {
			// Reads through the field builder once it exists, because velronoStyle_ is null from
			// then on.
			if (velronoStyleBuilder_ == null) {
				return velronoStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
						.getDefaultInstance() : velronoStyle_;
			} else {
				return velronoStyleBuilder_.getMessage();
			}
		}

		/**
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 */
		public Builder setVelronoStyle(com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO value) {
			// Plain mode rejects null right here; in field-builder mode the value is handed to the
			// field builder.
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
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 */
		public Builder setVelronoStyle(com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder builderForValue) {
			if (velronoStyleBuilder_ == null) {
				// build takes a snapshot, so later edits to builderForValue do not reach this
				// Builder.
				velronoStyle_ = builderForValue.build();
				onChanged();
			} else {
				velronoStyleBuilder_.setMessage(builderForValue.build());
			}

			return this;
		}

		/**
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 */
		public Builder mergeVelronoStyle(com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO value) {
			// If field 1 is already set, the incoming value is merged into a copy of the current
			// one, so set fields of value win and others keep their current contents; if unset,
			// value is stored as is.
			if (velronoStyleBuilder_ == null) {
				if (velronoStyle_ != null) {
					velronoStyle_ = com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
							.newBuilder(velronoStyle_).mergeFrom(value)
							.buildPartial();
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
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 */
		public Builder clearVelronoStyle() {
			// In field-builder mode both holders are nulled, which detaches any nested builder
			// handed out earlier.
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
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder getVelronoStyleBuilder() {

			// The returned builder is live: later edits to it show up in this Builder's getters
			// and in the next build.
			onChanged();
			return getVelronoStyleFieldBuilder().getBuilder();
		}

		/**
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder getVelronoStyleOrBuilder() {
			// Returns the live builder view when one exists, otherwise the stored message or the
			// default instance.
			if (velronoStyleBuilder_ != null) {
				return velronoStyleBuilder_.getMessageOrBuilder();
			} else {
				return velronoStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
						.getDefaultInstance() : velronoStyle_;
			}
		}

		/**
		 * <code>TextStyleBFVO velronoStyle = 1;</code>
		 */
		private com.google.protobuf.SingleFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder> getVelronoStyleFieldBuilder() {
			// Hands the current value to the field builder and nulls velronoStyle_. From then on the
			// field builder is the only holder, so every accessor must check velronoStyleBuilder_
			// first.
			if (velronoStyleBuilder_ == null) {
				velronoStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
						com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder>(
								getVelronoStyle(),
								getParentForChildren(),
								isClean());
				velronoStyle_ = null;
			}
			return velronoStyleBuilder_;
		}

		/**
		 * Field 2 uses the same plain-holder-then-field-builder scheme as field 1, with the same
		 * set, merge, clear and nested-builder behavior.
		 */
		private com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO discountStyle_ = null;
		private com.google.protobuf.SingleFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder> discountStyleBuilder_;

		/**
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 *
		 * @return Whether the discountStyle field is set.
		 */
		public boolean hasDiscountStyle() {
			// The field counts as set once its field builder exists, even if nothing was written
			// through it.
			return discountStyleBuilder_ != null || discountStyle_ != null;
		}

		/**
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 *
		 * @return The discountStyle.
		 */
		public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO getDiscountStyle() {
			// Reads through the field builder once it exists, because discountStyle_ is null from
			// then on.
			if (discountStyleBuilder_ == null) {
				return discountStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
						.getDefaultInstance() : discountStyle_;
			} else {
				return discountStyleBuilder_.getMessage();
			}
		}

		/**
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 */
		public Builder setDiscountStyle(com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO value) {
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
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 */
		public Builder setDiscountStyle(com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder builderForValue) {
			if (discountStyleBuilder_ == null) {
				// build takes a snapshot, so later edits to builderForValue do not reach this
				// Builder.
				discountStyle_ = builderForValue.build();
				onChanged();
			} else {
				discountStyleBuilder_.setMessage(builderForValue.build());
			}

			return this;
		}

		/**
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 */
		public Builder mergeDiscountStyle(com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO value) {
			if (discountStyleBuilder_ == null) {
				// Merges into a copy of the current value when set, otherwise stores value
				// unchanged.
				if (discountStyle_ != null) {
					discountStyle_ = com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
							.newBuilder(discountStyle_).mergeFrom(value)
							.buildPartial();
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
		 * <code>TextStyleBFVO discountStyle = 2;</code>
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
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder getDiscountStyleBuilder() {

			// The returned builder stays tied to this Builder, and calling this marks field 2
			// present.
			onChanged();
			return getDiscountStyleFieldBuilder().getBuilder();
		}

		/**
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder getDiscountStyleOrBuilder() {
			if (discountStyleBuilder_ != null) {
				return discountStyleBuilder_.getMessageOrBuilder();
			} else {
				return discountStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO
						.getDefaultInstance() : discountStyle_;
			}
		}

		/**
		 * <code>TextStyleBFVO discountStyle = 2;</code>
		 */
		private com.google.protobuf.SingleFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder> getDiscountStyleFieldBuilder() {
			if (discountStyleBuilder_ == null) {
				// Takes over the current value, or the default instance, and nulls discountStyle_
				// so the field builder is the only holder.
				discountStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
						com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.TextStyleBFVOOrBuilder>(
								getDiscountStyle(),
								getParentForChildren(),
								isClean());
				discountStyle_ = null;
			}
			return discountStyleBuilder_;
		}

		/**
		 * Plain long with no presence; a value of 0 is never serialized.
		 */
		private long totalCount_;

		/**
		 * <code>int64 totalCount = 3;</code>
		 *
		 * @return The totalCount.
		 */
		public long getTotalCount() {
			return totalCount_;
		}

		/**
		 * <code>int64 totalCount = 3;</code>
		 *
		 * @param value The totalCount to set.
		 * @return This builder for chaining.
		 */
		public Builder setTotalCount(long value) {

			// Any long is accepted; 0 is indistinguishable from unset on the wire, and a negative
			// value encodes as a ten-byte varint.
			totalCount_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>int64 totalCount = 3;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearTotalCount() {

			totalCount_ = 0L;
			onChanged();
			return this;
		}

		/**
		 * Same String-or-ByteString dual form as the message's title_, starting as the empty
		 * String.
		 */
		private Object title_ = "";

		/**
		 * <code>string title = 4;</code>
		 *
		 * @return The title.
		 */
		public String getTitle() {
			// Decodes a ByteString once and keeps the String form for later calls.
			Object ref = title_;
			if (!(ref instanceof String)) {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				title_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}

		/**
		 * <code>string title = 4;</code>
		 *
		 * @return The bytes for title.
		 */
		public com.google.protobuf.ByteString getTitleBytes() {
			// Encodes a String once and keeps the bytes for later calls.
			Object ref = title_;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((String) ref);
				title_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		/**
		 * <code>string title = 4;</code>
		 *
		 * @param value The title to set.
		 * @return This builder for chaining.
		 */
		public Builder setTitle(
				String value) {
			// Null is rejected; any String is accepted here, since UTF-8 validity only needs
			// checking on the bytes path.
			if (value == null) {
				throw new NullPointerException();
			}

			title_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>string title = 4;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearTitle() {

			// Resets to the default instance's title, which is the empty String set by the
			// no-argument constructor.
			title_ = getDefaultInstance().getTitle();
			onChanged();
			return this;
		}

		/**
		 * <code>string title = 4;</code>
		 *
		 * @param value The bytes for title to set.
		 * @return This builder for chaining.
		 */
		public Builder setTitleBytes(
				com.google.protobuf.ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, so the title stays
			// decodable by getTitle.
			checkByteStringIsUtf8(value);

			title_ = value;
			onChanged();
			return this;
		}

		/**
		 * Starts as the shared immutable empty list with bit 0x10 clear, so the first write
		 * allocates.
		 */
		private List<com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO> dateGroup_ = Collections
				.emptyList();

		/**
		 * Copy-on-write step: when the list is not owned, it is copied into a new ArrayList and
		 * the bit set. Example: after mergeFrom adopted a two-entry list, addDateGroup copies
		 * those two and appends a third, leaving the source message untouched.
		 */
		private void ensureDateGroupIsMutable() {
			if (!((bitField0_ & 0x00000010) == 0x00000010)) {
				dateGroup_ = new ArrayList<com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO>(
						dateGroup_);
				bitField0_ |= 0x00000010;
			}
		}

		private com.google.protobuf.RepeatedFieldBuilderV3<
				com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVOOrBuilder> dateGroupBuilder_;

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public List<com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO> getDateGroupList() {
			// Returns a read-only view of the current list, not a snapshot; if a later write
			// copies the list first, the view keeps showing the old one.
			if (dateGroupBuilder_ == null) {
				return Collections.unmodifiableList(dateGroup_);
			} else {
				return dateGroupBuilder_.getMessageList();
			}
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public int getDateGroupCount() {
			if (dateGroupBuilder_ == null) {
				return dateGroup_.size();
			} else {
				return dateGroupBuilder_.getCount();
			}
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO getDateGroup(
				int index) {
			if (dateGroupBuilder_ == null) {
				return dateGroup_.get(index);
			} else {
				return dateGroupBuilder_.getMessage(index);
			}
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder setDateGroup(
				int index, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO value) {
			// Replaces the entry at index; IndexOutOfBoundsException unless 0 <= index < count.
			if (dateGroupBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDateGroupIsMutable();
				dateGroup_.set(index, value);
				onChanged();
			} else {
				dateGroupBuilder_.setMessage(index, value);
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder setDateGroup(
				int index, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder builderForValue) {
			if (dateGroupBuilder_ == null) {
				ensureDateGroupIsMutable();
				// No null check here; builderForValue.build() is a snapshot of the given builder.
				dateGroup_.set(index, builderForValue.build());
				onChanged();
			} else {
				dateGroupBuilder_.setMessage(index, builderForValue.build());
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder addDateGroup(com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO value) {
			// Null is rejected in plain mode before taking ownership of the list.
			if (dateGroupBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDateGroupIsMutable();
				dateGroup_.add(value);
				onChanged();
			} else {
				dateGroupBuilder_.addMessage(value);
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder addDateGroup(
				int index, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO value) {
			if (dateGroupBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureDateGroupIsMutable();
				// Inserts at index and shifts later entries right; index may equal the count to
				// append.
				dateGroup_.add(index, value);
				onChanged();
			} else {
				dateGroupBuilder_.addMessage(index, value);
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder addDateGroup(
				com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder builderForValue) {
			if (dateGroupBuilder_ == null) {
				ensureDateGroupIsMutable();
				dateGroup_.add(builderForValue.build());
				onChanged();
			} else {
				dateGroupBuilder_.addMessage(builderForValue.build());
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder addDateGroup(
				int index, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder builderForValue) {
			if (dateGroupBuilder_ == null) {
				ensureDateGroupIsMutable();
				dateGroup_.add(index, builderForValue.build());
				onChanged();
			} else {
				dateGroupBuilder_.addMessage(index, builderForValue.build());
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder addAllDateGroup(
				Iterable<? extends com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO> values) {
			if (dateGroupBuilder_ == null) {
				ensureDateGroupIsMutable();
				// Appends every element of values in iteration order to the owned list.
				com.google.protobuf.AbstractMessageLite.Builder.addAll(
						values, dateGroup_);
				onChanged();
			} else {
				dateGroupBuilder_.addAllMessages(values);
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder clearDateGroup() {
			if (dateGroupBuilder_ == null) {
				dateGroup_ = Collections
						.emptyList();
				// Returns to the shared empty list and clears bit 0x10, so the next add allocates
				// again.
				bitField0_ = (bitField0_ & ~0x00000010);
				onChanged();
			} else {
				dateGroupBuilder_.clear();
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public Builder removeDateGroup(int index) {
			if (dateGroupBuilder_ == null) {
				ensureDateGroupIsMutable();
				// Removes the entry at index and shifts later entries left;
				// IndexOutOfBoundsException for a bad index.
				dateGroup_.remove(index);
				onChanged();
			} else {
				dateGroupBuilder_.remove(index);
			}
			return this;
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder getDateGroupBuilder(
				int index) {
			// Switches field 5 into field-builder mode for the rest of this Builder's life; the
			// returned element builder stays live.
			return getDateGroupFieldBuilder().getBuilder(index);
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVOOrBuilder getDateGroupOrBuilder(
				int index) {
			// Reads from the plain list or, once a field builder exists, from its element view.
			if (dateGroupBuilder_ == null) {
				return dateGroup_.get(index);
			} else {
				return dateGroupBuilder_.getMessageOrBuilder(index);
			}
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public List<? extends com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVOOrBuilder> getDateGroupOrBuilderList() {
			if (dateGroupBuilder_ != null) {
				return dateGroupBuilder_.getMessageOrBuilderList();
			} else {
				return Collections.unmodifiableList(dateGroup_);
			}
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder addDateGroupBuilder() {
			// Appends a new element builder seeded with the BrandGroupBFVO default instance and
			// returns it for editing.
			return getDateGroupFieldBuilder().addBuilder(
					com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.getDefaultInstance());
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder addDateGroupBuilder(
				int index) {
			return getDateGroupFieldBuilder().addBuilder(
					index, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.getDefaultInstance());
		}

		/**
		 * <code>repeated BrandGroupBFVO dateGroup = 5;</code>
		 */
		public List<com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder> getDateGroupBuilderList() {
			// Returns the list of element builders, which also switches field 5 into field-builder
			// mode.
			return getDateGroupFieldBuilder().getBuilderList();
		}

		private com.google.protobuf.RepeatedFieldBuilderV3<
				com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVOOrBuilder> getDateGroupFieldBuilder() {
			// Hands the current list to a new field builder along with whether this Builder owns
			// it, so the field builder knows if it may modify it in place or must copy; dateGroup_
			// is then nulled and every accessor checks the field builder first.
			if (dateGroupBuilder_ == null) {
				dateGroupBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
						com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVO.Builder, com.velrono.android.module.superfan.model.bean.pb.BrandGroupBFVOOrBuilder>(
								dateGroup_,
								((bitField0_ & 0x00000010) == 0x00000010),
								getParentForChildren(),
								isClean());
				dateGroup_ = null;
			}
			return dateGroupBuilder_;
		}

		/**
		 * Field 6 uses the same copy-on-write list and field-builder scheme as field 5, with bit
		 * 0x20.
		 */
		private List<com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO> advertisements_ = Collections
				.emptyList();

		/**
		 * Copies the list into an owned ArrayList the first time it is written after being shared
		 * or empty.
		 */
		private void ensureAdvertisementsIsMutable() {
			if (!((bitField0_ & 0x00000020) == 0x00000020)) {
				advertisements_ = new ArrayList<com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO>(
						advertisements_);
				bitField0_ |= 0x00000020;
			}
		}

		private com.google.protobuf.RepeatedFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder> advertisementsBuilder_;

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public List<com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO> getAdvertisementsList() {
			if (advertisementsBuilder_ == null) {
				// Read-only view of the current list, with the same view-not-snapshot caveat as
				// field 5.
				return Collections.unmodifiableList(advertisements_);
			} else {
				return advertisementsBuilder_.getMessageList();
			}
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public int getAdvertisementsCount() {
			if (advertisementsBuilder_ == null) {
				return advertisements_.size();
			} else {
				return advertisementsBuilder_.getCount();
			}
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO getAdvertisements(
				int index) {
			if (advertisementsBuilder_ == null) {
				return advertisements_.get(index);
			} else {
				return advertisementsBuilder_.getMessage(index);
			}
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder setAdvertisements(
				int index, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO value) {
			if (advertisementsBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureAdvertisementsIsMutable();
				// Replaces the entry at index; IndexOutOfBoundsException unless 0 <= index <
				// count.
				advertisements_.set(index, value);
				onChanged();
			} else {
				advertisementsBuilder_.setMessage(index, value);
			}
			return this;
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder setAdvertisements(
				int index, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder builderForValue) {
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
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder addAdvertisements(com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO value) {
			if (advertisementsBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureAdvertisementsIsMutable();
				// Null is rejected in plain mode before the list is made mutable.
				advertisements_.add(value);
				onChanged();
			} else {
				advertisementsBuilder_.addMessage(value);
			}
			return this;
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder addAdvertisements(
				int index, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO value) {
			if (advertisementsBuilder_ == null) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureAdvertisementsIsMutable();
				// Inserts at index, shifting later entries right; index may equal the count.
				advertisements_.add(index, value);
				onChanged();
			} else {
				advertisementsBuilder_.addMessage(index, value);
			}
			return this;
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder addAdvertisements(
				com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder builderForValue) {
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
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder addAdvertisements(
				int index, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder builderForValue) {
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
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder addAllAdvertisements(
				Iterable<? extends com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO> values) {
			if (advertisementsBuilder_ == null) {
				ensureAdvertisementsIsMutable();
				// Appends every element of values to the owned list in iteration order.
				com.google.protobuf.AbstractMessageLite.Builder.addAll(
						values, advertisements_);
				onChanged();
			} else {
				advertisementsBuilder_.addAllMessages(values);
			}
			return this;
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder clearAdvertisements() {
			if (advertisementsBuilder_ == null) {
				advertisements_ = Collections
						.emptyList();
				// Returns to the shared empty list and clears bit 0x20.
				bitField0_ = (bitField0_ & ~0x00000020);
				onChanged();
			} else {
				advertisementsBuilder_.clear();
			}
			return this;
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public Builder removeAdvertisements(int index) {
			if (advertisementsBuilder_ == null) {
				ensureAdvertisementsIsMutable();
				// Removes the entry at index and shifts later entries left.
				advertisements_.remove(index);
				onChanged();
			} else {
				advertisementsBuilder_.remove(index);
			}
			return this;
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder getAdvertisementsBuilder(
				int index) {
			// Switches field 6 into field-builder mode; the returned element builder stays live.
			return getAdvertisementsFieldBuilder().getBuilder(index);
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder getAdvertisementsOrBuilder(
				int index) {
			if (advertisementsBuilder_ == null) {
				return advertisements_.get(index);
			} else {
				return advertisementsBuilder_.getMessageOrBuilder(index);
			}
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public List<? extends com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder> getAdvertisementsOrBuilderList() {
			if (advertisementsBuilder_ != null) {
				return advertisementsBuilder_.getMessageOrBuilderList();
			} else {
				return Collections.unmodifiableList(advertisements_);
			}
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder addAdvertisementsBuilder() {
			// Appends an element builder seeded with the AdvertisementBFVO default instance.
			return getAdvertisementsFieldBuilder().addBuilder(
					com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.getDefaultInstance());
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder addAdvertisementsBuilder(
				int index) {
			return getAdvertisementsFieldBuilder().addBuilder(
					index, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.getDefaultInstance());
		}

		/**
		 * <code>repeated AdvertisementBFVO advertisements = 6;</code>
		 */
		public List<com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder> getAdvertisementsBuilderList() {
			return getAdvertisementsFieldBuilder().getBuilderList();
		}

		private com.google.protobuf.RepeatedFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder> getAdvertisementsFieldBuilder() {
			// Moves the current list into a new field builder together with its ownership bit,
			// then nulls advertisements_.
			if (advertisementsBuilder_ == null) {
				advertisementsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
						com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.AdvertisementBFVOOrBuilder>(
								advertisements_,
								((bitField0_ & 0x00000020) == 0x00000020),
								getParentForChildren(),
								isClean());
				advertisements_ = null;
			}
			return advertisementsBuilder_;
		}

		/**
		 * Field 7 holder, handled like fields 1 and 2: plain until a field builder is created,
		 * null meaning unset.
		 */
		private com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO productStyle_ = null;
		private com.google.protobuf.SingleFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder> productStyleBuilder_;

		/**
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 *
		 * @return Whether the productStyle field is set.
		 */
		public boolean hasProductStyle() {
			// The field counts as set once its field builder exists.
			return productStyleBuilder_ != null || productStyle_ != null;
		}

		/**
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 *
		 * @return The productStyle.
		 */
		public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO getProductStyle() {
			// Reads through the field builder once it exists, because productStyle_ is null from
			// then on.
			if (productStyleBuilder_ == null) {
				return productStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO
						.getDefaultInstance() : productStyle_;
			} else {
				return productStyleBuilder_.getMessage();
			}
		}

		/**
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 */
		public Builder setProductStyle(com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO value) {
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

		/**
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 */
		public Builder setProductStyle(com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder builderForValue) {
			if (productStyleBuilder_ == null) {
				// build takes a snapshot of builderForValue.
				productStyle_ = builderForValue.build();
				onChanged();
			} else {
				productStyleBuilder_.setMessage(builderForValue.build());
			}

			return this;
		}

		/**
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 */
		public Builder mergeProductStyle(com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO value) {
			if (productStyleBuilder_ == null) {
				// Merges into a copy of the current value when set, otherwise stores value
				// unchanged.
				if (productStyle_ != null) {
					productStyle_ = com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO
							.newBuilder(productStyle_).mergeFrom(value)
							.buildPartial();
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
		 * <code>ProductStyleBFVO productStyle = 7;</code>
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
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder getProductStyleBuilder() {

			// Marks field 7 present and returns a builder tied to this Builder.
			onChanged();
			return getProductStyleFieldBuilder().getBuilder();
		}

		/**
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 */
		public com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder getProductStyleOrBuilder() {
			if (productStyleBuilder_ != null) {
				return productStyleBuilder_.getMessageOrBuilder();
			} else {
				return productStyle_ == null ? com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO
						.getDefaultInstance() : productStyle_;
			}
		}

		/**
		 * <code>ProductStyleBFVO productStyle = 7;</code>
		 */
		private com.google.protobuf.SingleFieldBuilderV3<
				com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder> getProductStyleFieldBuilder() {
			if (productStyleBuilder_ == null) {
				// Takes over the current value, or the default instance, and nulls productStyle_.
				productStyleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
						com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVO.Builder, com.velrono.android.basicarc.model.bean.pb.ProductStyleBFVOOrBuilder>(
								getProductStyle(),
								getParentForChildren(),
								isClean());
				productStyle_ = null;
			}
			return productStyleBuilder_;
		}

		/**
		 * Plain int with no presence; 0 is never serialized.
		 */
		private int tplStyle_;

		/**
		 * <code>int32 tplStyle = 8;</code>
		 *
		 * @return The tplStyle.
		 */
		public int getTplStyle() {
			return tplStyle_;
		}

		/**
		 * <code>int32 tplStyle = 8;</code>
		 *
		 * @param value The tplStyle to set.
		 * @return This builder for chaining.
		 */
		public Builder setTplStyle(int value) {

			// Any int is accepted; 0 reads as unset, and a negative value encodes as a ten-byte
			// varint.
			tplStyle_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>int32 tplStyle = 8;</code>
		 *
		 * @return This builder for chaining.
		 */
		public Builder clearTplStyle() {

			// Resets to 0, which writeTo then leaves out.
			tplStyle_ = 0;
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

		// @@protoc_insertion_point(builder_scope:com.velrono.android.module.superfan.model.bean.pb.BrandTodayNewGroupBFVO)
	}

	// @@protoc_insertion_point(class_scope:com.velrono.android.module.superfan.model.bean.pb.BrandTodayNewGroupBFVO)
	private static final BrandTodayNewGroupBFVO DEFAULT_INSTANCE;
	static {
		// Built once when the class loads; newBuilder, getDefaultInstance and the identity checks
		// in toBuilder and mergeFrom all use this single object.
		DEFAULT_INSTANCE = new BrandTodayNewGroupBFVO();
	}

	/**
	 * Always returns the same object, so comparing with == against it is meaningful.
	 */
	public static BrandTodayNewGroupBFVO getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * The single parser behind every static parse method; parsePartialFrom runs the stream
	 * constructor, and the library's AbstractParser adds the initialization check, which always
	 * passes for this type.
	 */
	private static final com.google.protobuf.Parser<BrandTodayNewGroupBFVO> PARSER =
			new com.google.protobuf.AbstractParser<BrandTodayNewGroupBFVO>() {
				@Override
				public BrandTodayNewGroupBFVO parsePartialFrom(
						com.google.protobuf.CodedInputStream input,
						com.google.protobuf.ExtensionRegistryLite extensionRegistry)
						throws com.google.protobuf.InvalidProtocolBufferException {
					return new BrandTodayNewGroupBFVO(
							input, extensionRegistry);
				}
			};

	/**
	 * Exposes the same PARSER for code that reads this type inside other messages.
	 */
	public static com.google.protobuf.Parser<BrandTodayNewGroupBFVO> parser() {
		return PARSER;
	}

	/**
	 * Instance-side access to the same shared PARSER.
	 */
	@Override
	public com.google.protobuf.Parser<BrandTodayNewGroupBFVO> getParserForType() {
		return PARSER;
	}

	@Override
	public BrandTodayNewGroupBFVO getDefaultInstanceForType() {
		// Returns the shared default instance, the same object getDefaultInstance returns.
		return DEFAULT_INSTANCE;
	}

}
