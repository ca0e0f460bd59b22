/*
 * Represents one activity entry as an immutable protobuf message with 31 numbered fields: int32
 * values, UTF-8 strings, nine single nested messages (images, time, action and style records) and
 * a repeated image list. A mutable Builder creates and edits copies. Bytes reach an instance
 * through PARSER, whose parsePartialFrom runs the private stream constructor. writeTo and
 * getSerializedSize walk the same fields in number order and leave out any field still at its
 * default. The Builder collects values, and buildPartial copies them into a fresh message that
 * shares string objects, nested messages and, until the next edit, the image list; field numbers
 * the class does not declare are skipped on input and not kept.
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
 * Once built, an instance's field values do not change. They are set only by the parsing
 * constructor or by Builder.buildPartial. Later writes touch only caches: the String/ByteString
 * swap in the string getters and the memoized size, hash code and initialized flag. That is why
 * getters can return internal objects, such as the image list, without copying them.
 */
public final class ActivityDetailBFVO extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.velrono.android.basicarc.model.bean.pb.ActivityDetailBFVO)
    ActivityDetailBFVOOrBuilder {
private static final long serialVersionUID = 0L;
private int bitField0_;

    // Use ActivityDetailBFVO.newBuilder() to construct.
    private ActivityDetailBFVO(GeneratedMessageV3.Builder<?> builder) {
        // Called only from Builder.buildPartial, which assigns every field right after this
        // returns. Until then the fields hold Java defaults (0 and null), not the empty strings
        // the no-argument constructor sets, so the half-made object must not be handed anywhere
        // before buildPartial finishes.
        super(builder);
    }

    /**
     * Puts every field at its protobuf default: 0 for the int32 fields, empty strings, and the
     * shared immutable empty list for mainImgs. The nine nested-message fields stay null, which
     * the hasX methods read as absent. DEFAULT_INSTANCE is made here, and the parsing constructor
     * runs this first so that any field missing from the input keeps these values.
     */
    private ActivityDetailBFVO() {
        id_ = 0;
        activityType_ = "";
        title_ = "";
        subTitle_ = "";
        bgColor_ = "";
        countDownType_ = 0;
        extra_ = "";
        ud_ = "";
        sort_ = 0;
        type_ = 0;
        mainImgs_ = Collections.emptyList();
        titleColor_ = "";
        frame_ = "";
        sideline_ = 0;
        corner_ = "";
        wholeLine_ = 0;
        newTitle_ = "";
        newSubTitle_ = "";
        name_ = "";
        tag_ = "";
        cellWidth_ = 0;
        cellHeight_ = 0;
    }

    /**
     * Always returns the shared empty set, whatever was parsed, because the parsing constructor
     * below skips unrecognised fields instead of recording them. Writing a parsed message back out
     * therefore emits only the 31 declared fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads one message from the stream. Each tag packs (field number << 3) | wire type, so the
     * switch matches whole tags: 8 is field 1 as a varint (1 << 3 | 0), and 18 is field 2 as a
     * length-delimited string (2 << 3 | 2). A second occurrence of a scalar overwrites the earlier
     * value, a second nested message is merged into the earlier one, and each field-15 entry is
     * appended to the image list.
     */
    private ActivityDetailBFVO(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Local flag word for this parse. Bit 0x00004000 (16384, bit 14) is set once mainImgs_ has
        // been swapped from the shared empty list to a fresh ArrayList. The list is therefore
        // allocated only on the first field-15 entry, and the finally block uses the bit to decide
        // whether the list must be frozen.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, or at the end of a length limit
                    // pushed by an enclosing readMessage; this is the normal way the loop stops.
                    case 0:
                        done = true;
                        break;
                    // A tag this switch does not list is consumed by skipField and its bytes are
                    // dropped, so input containing field numbers not declared here still parses.
                    // skipField returns false only for an end-group tag, which also ends this
                    // message.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    // readInt32 reads a varint and keeps the low 32 bits, so a negative id arrives
                    // as ten bytes but still decodes correctly. If field 1 appears twice, the
                    // later value wins.
                    case 8: {

                        id_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, so the string fields of a parsed message always hold valid text.
                        // The decoded String is stored, so the String getters need no conversion
                        // after a parse.
                        String s = input.readStringRequireUtf8();

                        activityType_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        title_ = s;
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        subTitle_ = s;
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5 (5 << 3 | 2). If mainImg was already read earlier in
                        // the same input, the old value is turned into a builder and the new
                        // occurrence is merged over it, so sub-fields set only in the first copy
                        // survive. A first occurrence is stored exactly as parsed.
                        ImageBFVO.Builder subBuilder = null;
                        if (mainImg_ != null) {
                            subBuilder = mainImg_.toBuilder();
                        }
                        mainImg_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(mainImg_);
                            mainImg_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 50 is field 6. The same merge-on-repeat rule as mainImg applies, so two
                    // tagImg entries in one input yield one combined image.
                    case 50: {
                        ImageBFVO.Builder subBuilder = null;
                        if (tagImg_ != null) {
                            subBuilder = tagImg_.toBuilder();
                        }
                        tagImg_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(tagImg_);
                            tagImg_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 58 is field 7, parsed with TimeBFVO's parser; a second occurrence merges
                    // into the first instead of replacing it.
                    case 58: {
                        TimeBFVO.Builder subBuilder = null;
                        if (timeInfo_ != null) {
                            subBuilder = timeInfo_.toBuilder();
                        }
                        timeInfo_ = input.readMessage(TimeBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(timeInfo_);
                            timeInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 66 is field 8, parsed with ComponentActionBFVO's parser and merged the
                    // same way when repeated.
                    case 66: {
                        ComponentActionBFVO.Builder subBuilder = null;
                        if (action_ != null) {
                            subBuilder = action_.toBuilder();
                        }
                        action_ = input.readMessage(ComponentActionBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(action_);
                            action_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 74: {
                        String s = input.readStringRequireUtf8();

                        bgColor_ = s;
                        break;
                    }
                    // Tag 80 is field 10 as a varint (10 << 3 | 0); a later occurrence overwrites
                    // an earlier one.
                    case 80: {

                        countDownType_ = input.readInt32();
                        break;
                    }
                    case 90: {
                        String s = input.readStringRequireUtf8();

                        extra_ = s;
                        break;
                    }
                    case 98: {
                        String s = input.readStringRequireUtf8();

                        ud_ = s;
                        break;
                    }
                    case 104: {

                        sort_ = input.readInt32();
                        break;
                    }
                    case 112: {

                        type_ = input.readInt32();
                        break;
                    }
                    // Tag 122 is field 15 (15 << 3 | 2). Each occurrence carries one image and is
                    // appended, so three entries in the input give a three-element list in wire
                    // order. Field-15 entries need not be adjacent: other fields between them do
                    // not split or reset the list.
                    case 122: {
                        if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                            mainImgs_ = new ArrayList<ImageBFVO>();
                            mutable_bitField0_ |= 0x00004000;
                        }
                        mainImgs_.add(
                            input.readMessage(ImageBFVO.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 130 is field 16 (16 << 3 | 2). From field 16 on, tags exceed 127 and
                    // take two varint bytes on the wire, though the switch sees only the decoded
                    // int.
                    case 130: {
                        String s = input.readStringRequireUtf8();

                        titleColor_ = s;
                        break;
                    }
                    // Tag 138 is field 17; bgImg follows the same merge-on-repeat rule as the
                    // other single image fields.
                    case 138: {
                        ImageBFVO.Builder subBuilder = null;
                        if (bgImg_ != null) {
                            subBuilder = bgImg_.toBuilder();
                        }
                        bgImg_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(bgImg_);
                            bgImg_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 146: {
                        String s = input.readStringRequireUtf8();

                        frame_ = s;
                        break;
                    }
                    // Tag 152 is field 19 as a varint. The value is stored as read, with no check
                    // against the 1 or 2 pixel values named in the field comment.
                    case 152: {

                        sideline_ = input.readInt32();
                        break;
                    }
                    case 162: {
                        String s = input.readStringRequireUtf8();

                        corner_ = s;
                        break;
                    }
                    case 168: {

                        wholeLine_ = input.readInt32();
                        break;
                    }
                    // Tag 178 is field 22; a repeated newMainImg merges into the earlier one.
                    case 178: {
                        ImageBFVO.Builder subBuilder = null;
                        if (newMainImg_ != null) {
                            subBuilder = newMainImg_.toBuilder();
                        }
                        newMainImg_ = input.readMessage(ImageBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(newMainImg_);
                            newMainImg_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 186: {
                        String s = input.readStringRequireUtf8();

                        newTitle_ = s;
                        break;
                    }
                    case 194: {
                        String s = input.readStringRequireUtf8();

                        newSubTitle_ = s;
                        break;
                    }
                    // Tags 202 and 210 are fields 25 and 26. Both hold a TitleStyleBFVO but each
                    // has its own field, so a title style never spills into the subtitle style.
                    case 202: {
                        TitleStyleBFVO.Builder subBuilder = null;
                        if (titleStyle_ != null) {
                            subBuilder = titleStyle_.toBuilder();
                        }
                        titleStyle_ = input.readMessage(TitleStyleBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(titleStyle_);
                            titleStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 210: {
                        TitleStyleBFVO.Builder subBuilder = null;
                        if (subtitleStyle_ != null) {
                            subBuilder = subtitleStyle_.toBuilder();
                        }
                        subtitleStyle_ = input.readMessage(TitleStyleBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(subtitleStyle_);
                            subtitleStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 218: {
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                    case 226: {
                        String s = input.readStringRequireUtf8();

                        tag_ = s;
                        break;
                    }
                    // Tag 234 is field 29, parsed with TagStyleBFVO and merged when repeated.
                    case 234: {
                        TagStyleBFVO.Builder subBuilder = null;
                        if (tagStyle_ != null) {
                            subBuilder = tagStyle_.toBuilder();
                        }
                        tagStyle_ = input.readMessage(TagStyleBFVO.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(tagStyle_);
                            tagStyle_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tags 240 and 248 are fields 30 and 31 as varints. 248 = 31 << 3 is the
                    // highest tag this switch handles; anything above goes to skipField.
                    case 240: {

                        cellWidth_ = input.readInt32();
                        break;
                    }
                    case 248: {

                        cellHeight_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so a caller such as
            // Builder.mergeFrom(CodedInputStream) can still merge the fields read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped, so the constructor throws only
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partial message holds an unmodifiable
            // image list. When no field-15 entry was read, the bit is clear and mainImgs_ is still
            // the immutable emptyList from this(), which needs no wrapping.
            if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
                mainImgs_ = Collections.unmodifiableList(mainImgs_);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the schema descriptor kept in ActivityMsg. Reflective access and
     * getDescriptorForType depend on it, and through that so does hashCode; the Builder returns
     * the same object.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_ActivityDetailBFVO_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the descriptor's fields to this class and its Builder
     * on first use. Reflective getField and setField calls then find the typed accessors by field
     * name.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_ActivityDetailBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(
            ActivityDetailBFVO.class, ActivityDetailBFVO.Builder.class);
    }

    /**
     * Each field-number constant must agree with the descriptor and with the tags in the parsing
     * switch; field 1 gives tag 8. The constants are also mixed into hashCode.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;

    /**
     * <pre>
     *活动ID
     * </pre>
     *
     * <code>int32 id = 1;</code>
     */
    public int getId() {
        return id_;
    }

    public static final int ACTIVITYTYPE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString with the same text; the two getters below
     * convert on demand and cache the result back here. volatile makes the swapped object visible
     * to other threads. A race only repeats a conversion, because both forms are equivalent.
     */
    private volatile Object activityType_;

    /**
     * <pre>
     *活动类型（返利，红包，领券，自展开……）
     * </pre>
     *
     * <code>string activityType = 2;</code>
     */
    public String getActivityType() {
        // After a parse this is already a String. It is a ByteString only after
        // getActivityTypeBytes ran or a builder stored bytes through setActivityTypeBytes; in that
        // case the decoded String replaces it here.
        Object ref = activityType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            activityType_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *活动类型（返利，红包，领券，自展开……）
     * </pre>
     *
     * <code>string activityType = 2;</code>
     */
    public ByteString
    getActivityTypeBytes() {
        // Encodes once and keeps the ByteString, so writeTo and getSerializedSize, which use this
        // for their emptiness test, skip encoding on later calls. Alternating between the String
        // getter and the Bytes getter converts every time, since each replaces the cached form.
        Object ref = activityType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            activityType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 26 (3 << 3 | 2). title_ keeps the same String-or-ByteString cache as activityType_.
     */
    public static final int TITLE_FIELD_NUMBER = 3;
    private volatile Object title_;

    /**
     * <pre>
     *活动主标题
     * </pre>
     *
     * <code>string title = 3;</code>
     */
    public String getTitle() {
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *活动主标题
     * </pre>
     *
     * <code>string title = 3;</code>
     */
    public ByteString
    getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 34; subTitle uses the same lazy String/ByteString swap.
     */
    public static final int SUBTITLE_FIELD_NUMBER = 4;
    private volatile Object subTitle_;

    /**
     * <pre>
     *活动副标题
     * </pre>
     *
     * <code>string subTitle = 4;</code>
     */
    public String getSubTitle() {
        Object ref = subTitle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            subTitle_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *活动副标题
     * </pre>
     *
     * <code>string subTitle = 4;</code>
     */
    public ByteString
    getSubTitleBytes() {
        Object ref = subTitle_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            subTitle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 42 (5 << 3 | 2), length-delimited like every nested message field.
     */
    public static final int MAINIMG_FIELD_NUMBER = 5;
    /**
     * Null means field 5 is absent: hasMainImg tests exactly that, while getMainImg substitutes
     * ImageBFVO's default instance so callers never get null. writeTo, equals and hashCode all go
     * by this null test, not by the content.
     */
    private ImageBFVO mainImg_;

    /**
     * <pre>
     *主图
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
     */
    public boolean hasMainImg() {
        return mainImg_ != null;
    }

    /**
     * <pre>
     *主图
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
     */
    public ImageBFVO getMainImg() {
        return mainImg_ == null ? ImageBFVO.getDefaultInstance() : mainImg_;
    }

    /**
     * <pre>
     *主图
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
     */
    public ImageBFVOOrBuilder
    getMainImgOrBuilder() {
        // For a built message the OrBuilder view is the message itself, so this returns the same
        // object as getMainImg, default instance included.
        return getMainImg();
    }

    /**
     * Wire tag 50; tagImg_ follows the same null-means-absent rule as mainImg_.
     */
    public static final int TAGIMG_FIELD_NUMBER = 6;
    private ImageBFVO tagImg_;

    /**
     * <pre>
     *活动详细说明Url (老字段， 主图下面的一张图)
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
     */
    public boolean hasTagImg() {
        return tagImg_ != null;
    }

    /**
     * <pre>
     *活动详细说明Url (老字段， 主图下面的一张图)
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
     */
    public ImageBFVO getTagImg() {
        return tagImg_ == null ? ImageBFVO.getDefaultInstance() : tagImg_;
    }

    /**
     * <pre>
     *活动详细说明Url (老字段， 主图下面的一张图)
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
     */
    public ImageBFVOOrBuilder
    getTagImgOrBuilder() {
        return getTagImg();
    }

    /**
     * Wire tag 58. A null timeInfo_ means absent, and getTimeInfo then returns TimeBFVO's default
     * instance.
     */
    public static final int TIMEINFO_FIELD_NUMBER = 7;
    private TimeBFVO timeInfo_;

    /**
     * <pre>
     *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
     */
    public boolean hasTimeInfo() {
        return timeInfo_ != null;
    }

    /**
     * <pre>
     *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
     */
    public TimeBFVO getTimeInfo() {
        return timeInfo_ == null ? TimeBFVO.getDefaultInstance() : timeInfo_;
    }

    /**
     * <pre>
     *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
     */
    public TimeBFVOOrBuilder
    getTimeInfoOrBuilder() {
        return getTimeInfo();
    }

    /**
     * Wire tag 66; action_ is null when field 8 is absent.
     */
    public static final int ACTION_FIELD_NUMBER = 8;
    private ComponentActionBFVO action_;

    /**
     * <pre>
     *点击跳转链接
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
     */
    public boolean hasAction() {
        return action_ != null;
    }

    /**
     * <pre>
     *点击跳转链接
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
     */
    public ComponentActionBFVO getAction() {
        return action_ == null ? ComponentActionBFVO.getDefaultInstance() : action_;
    }

    /**
     * <pre>
     *点击跳转链接
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
     */
    public ComponentActionBFVOOrBuilder
    getActionOrBuilder() {
        return getAction();
    }

    /**
     * Wire tag 74 (9 << 3 | 2).
     */
    public static final int BGCOLOR_FIELD_NUMBER = 9;
    private volatile Object bgColor_;

    /**
     * <code>string bgColor = 9;</code>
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
     * <code>string bgColor = 9;</code>
     */
    public ByteString
    getBgColorBytes() {
        Object ref = bgColor_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            bgColor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 80. A zero countDownType is not written and cannot be told apart from an unset one.
     */
    public static final int COUNTDOWNTYPE_FIELD_NUMBER = 10;
    private int countDownType_;

    /**
     * <code>int32 countDownType = 10;</code>
     */
    public int getCountDownType() {
        return countDownType_;
    }

    /**
     * Wire tag 90. The string is stored as text; nothing here parses or checks its content.
     */
    public static final int EXTRA_FIELD_NUMBER = 11;
    private volatile Object extra_;

    /**
     * <pre>
     *额外参数 (老字段，json格式)
     * </pre>
     *
     * <code>string extra = 11;</code>
     */
    public String getExtra() {
        Object ref = extra_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            extra_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *额外参数 (老字段，json格式)
     * </pre>
     *
     * <code>string extra = 11;</code>
     */
    public ByteString
    getExtraBytes() {
        Object ref = extra_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            extra_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 98.
     */
    public static final int UD_FIELD_NUMBER = 12;
    private volatile Object ud_;

    /**
     * <pre>
     *点击上报字段，服务端不用管
     * </pre>
     *
     * <code>string ud = 12;</code>
     */
    public String getUd() {
        Object ref = ud_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            ud_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *点击上报字段，服务端不用管
     * </pre>
     *
     * <code>string ud = 12;</code>
     */
    public ByteString
    getUdBytes() {
        Object ref = ud_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            ud_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 104. sort_ is a plain int32, and nothing in this class orders by it.
     */
    public static final int SORT_FIELD_NUMBER = 13;
    private int sort_;

    /**
     * <pre>
     *顺序
     * </pre>
     *
     * <code>int32 sort = 13;</code>
     */
    public int getSort() {
        return sort_;
    }

    /**
     * Wire tag 112. type_ is still read, written, compared and hashed like every other field.
     */
    public static final int TYPE_FIELD_NUMBER = 14;
    private int type_;

    /**
     * <pre>
     *活动类型(已经过期，不使用)
     * </pre>
     *
     * <code>int32 type = 14;</code>
     */
    public int getType() {
        return type_;
    }

    /**
     * Wire tag 122, with one entry per list element.
     */
    public static final int MAINIMGS_FIELD_NUMBER = 15;
    /**
     * Never null on a built message: it is either the shared Collections.emptyList() or an
     * unmodifiable wrapper. The list getters below can therefore return it directly, and callers
     * cannot change it.
     */
    private List<ImageBFVO> mainImgs_;

    /**
     * <pre>
     *主图列表（圆角描边的图片，宽高可能不一样)
     * </pre>
     *
     * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
     */
    public List<ImageBFVO> getMainImgsList() {
        return mainImgs_;
    }

    /**
     * <pre>
     *主图列表（圆角描边的图片，宽高可能不一样)
     * </pre>
     *
     * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
     */
    public List<? extends ImageBFVOOrBuilder>
    getMainImgsOrBuilderList() {
        return mainImgs_;
    }

    /**
     * <pre>
     *主图列表（圆角描边的图片，宽高可能不一样)
     * </pre>
     *
     * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
     */
    public int getMainImgsCount() {
        // getMainImgs(index) reads the same list, so valid indexes run from 0 to this count minus
        // one. Any other index throws IndexOutOfBoundsException from List.get.
        return mainImgs_.size();
    }

    /**
     * <pre>
     *主图列表（圆角描边的图片，宽高可能不一样)
     * </pre>
     *
     * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
     */
    public ImageBFVO getMainImgs(int index) {
        return mainImgs_.get(index);
    }

    /**
     * <pre>
     *主图列表（圆角描边的图片，宽高可能不一样)
     * </pre>
     *
     * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
     */
    public ImageBFVOOrBuilder
    getMainImgsOrBuilder(
        int index) {
        return mainImgs_.get(index);
    }

    /**
     * Wire tag 130, the first field in this message whose tag needs two bytes.
     */
    public static final int TITLECOLOR_FIELD_NUMBER = 16;
    private volatile Object titleColor_;

    /**
     * <code>string titleColor = 16;</code>
     */
    public String getTitleColor() {
        Object ref = titleColor_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            titleColor_ = s;
            return s;
        }
    }

    /**
     * <code>string titleColor = 16;</code>
     */
    public ByteString
    getTitleColorBytes() {
        Object ref = titleColor_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            titleColor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 138; a null bgImg_ means field 17 is absent.
     */
    public static final int BGIMG_FIELD_NUMBER = 17;
    private ImageBFVO bgImg_;

    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
     */
    public boolean hasBgImg() {
        return bgImg_ != null;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
     */
    public ImageBFVO getBgImg() {
        return bgImg_ == null ? ImageBFVO.getDefaultInstance() : bgImg_;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
     */
    public ImageBFVOOrBuilder
    getBgImgOrBuilder() {
        return getBgImg();
    }

    /**
     * Wire tag 146.
     */
    public static final int FRAME_FIELD_NUMBER = 18;
    private volatile Object frame_;

    /**
     * <pre>
     * 活动边框颜色
     * </pre>
     *
     * <code>string frame = 18;</code>
     */
    public String getFrame() {
        Object ref = frame_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            frame_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 活动边框颜色
     * </pre>
     *
     * <code>string frame = 18;</code>
     */
    public ByteString
    getFrameBytes() {
        Object ref = frame_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            frame_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 152. Any int32 is kept, not only the 1 and 2 the field comment names.
     */
    public static final int SIDELINE_FIELD_NUMBER = 19;
    private int sideline_;

    /**
     * <pre>
     *边框宽度 1 1像素 2 2像素
     * </pre>
     *
     * <code>int32 sideline = 19;</code>
     */
    public int getSideline() {
        return sideline_;
    }

    /**
     * Wire tag 162. The corner size is carried as a string, so "0" and "" are different values
     * here, and only "" is left out of the output.
     */
    public static final int CORNER_FIELD_NUMBER = 20;
    private volatile Object corner_;

    /**
     * <pre>
     *边框圆角大小 0 直角 1，2，3，4
     * </pre>
     *
     * <code>string corner = 20;</code>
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
     *边框圆角大小 0 直角 1，2，3，4
     * </pre>
     *
     * <code>string corner = 20;</code>
     */
    public ByteString
    getCornerBytes() {
        Object ref = corner_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            corner_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 168. Values other than 0 and 1 are stored and written as they are.
     */
    public static final int WHOLELINE_FIELD_NUMBER = 21;
    private int wholeLine_;

    /**
     * <pre>
     *边框是否包裹全部 0 不包含 1 包含
     * </pre>
     *
     * <code>int32 wholeLine = 21;</code>
     */
    public int getWholeLine() {
        return wholeLine_;
    }

    /**
     * Wire tag 178; a null newMainImg_ means field 22 is absent.
     */
    public static final int NEWMAINIMG_FIELD_NUMBER = 22;
    private ImageBFVO newMainImg_;

    /**
     * <pre>
     *新图 没数据就不显示
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
     */
    public boolean hasNewMainImg() {
        return newMainImg_ != null;
    }

    /**
     * <pre>
     *新图 没数据就不显示
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
     */
    public ImageBFVO getNewMainImg() {
        return newMainImg_ == null ? ImageBFVO.getDefaultInstance() : newMainImg_;
    }

    /**
     * <pre>
     *新图 没数据就不显示
     * </pre>
     *
     * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
     */
    public ImageBFVOOrBuilder
    getNewMainImgOrBuilder() {
        return getNewMainImg();
    }

    /**
     * Wire tag 186.
     */
    public static final int NEWTITLE_FIELD_NUMBER = 23;
    private volatile Object newTitle_;

    /**
     * <pre>
     *新标题 没数据就不显示
     * </pre>
     *
     * <code>string newTitle = 23;</code>
     */
    public String getNewTitle() {
        Object ref = newTitle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            newTitle_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *新标题 没数据就不显示
     * </pre>
     *
     * <code>string newTitle = 23;</code>
     */
    public ByteString
    getNewTitleBytes() {
        Object ref = newTitle_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            newTitle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 194.
     */
    public static final int NEWSUBTITLE_FIELD_NUMBER = 24;
    private volatile Object newSubTitle_;

    /**
     * <pre>
     *新副标题 没数据就不显示
     * </pre>
     *
     * <code>string newSubTitle = 24;</code>
     */
    public String getNewSubTitle() {
        Object ref = newSubTitle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            newSubTitle_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *新副标题 没数据就不显示
     * </pre>
     *
     * <code>string newSubTitle = 24;</code>
     */
    public ByteString
    getNewSubTitleBytes() {
        Object ref = newSubTitle_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            newSubTitle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 202. titleStyle_ and subtitleStyle_ share a type but are separate fields.
     */
    public static final int TITLESTYLE_FIELD_NUMBER = 25;
    private TitleStyleBFVO titleStyle_;

    /**
     * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
     */
    public boolean hasTitleStyle() {
        return titleStyle_ != null;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
     */
    public TitleStyleBFVO getTitleStyle() {
        return titleStyle_ == null ? TitleStyleBFVO.getDefaultInstance() : titleStyle_;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
     */
    public TitleStyleBFVOOrBuilder
    getTitleStyleOrBuilder() {
        return getTitleStyle();
    }

    public static final int SUBTITLESTYLE_FIELD_NUMBER = 26;
    private TitleStyleBFVO subtitleStyle_;

    /**
     * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
     */
    public boolean hasSubtitleStyle() {
        return subtitleStyle_ != null;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
     */
    public TitleStyleBFVO getSubtitleStyle() {
        return subtitleStyle_ == null ? TitleStyleBFVO.getDefaultInstance() : subtitleStyle_;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
     */
    public TitleStyleBFVOOrBuilder
    getSubtitleStyleOrBuilder() {
        return getSubtitleStyle();
    }

    /**
     * Wire tag 218.
     */
    public static final int NAME_FIELD_NUMBER = 27;
    private volatile Object name_;

    /**
     * <code>string name = 27;</code>
     */
    public String getName() {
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
     * <code>string name = 27;</code>
     */
    public ByteString
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 226. tag_ is field data and has nothing to do with wire tags.
     */
    public static final int TAG_FIELD_NUMBER = 28;
    private volatile Object tag_;

    /**
     * <code>string tag = 28;</code>
     */
    public String getTag() {
        Object ref = tag_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            tag_ = s;
            return s;
        }
    }

    /**
     * <code>string tag = 28;</code>
     */
    public ByteString
    getTagBytes() {
        Object ref = tag_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            tag_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Wire tag 234.
     */
    public static final int TAGSTYLE_FIELD_NUMBER = 29;
    private TagStyleBFVO tagStyle_;

    /**
     * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
     */
    public boolean hasTagStyle() {
        return tagStyle_ != null;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
     */
    public TagStyleBFVO getTagStyle() {
        return tagStyle_ == null ? TagStyleBFVO.getDefaultInstance() : tagStyle_;
    }

    /**
     * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
     */
    public TagStyleBFVOOrBuilder
    getTagStyleOrBuilder() {
        return getTagStyle();
    }

    /**
     * Wire tags 240 and 248 belong to cellWidth and cellHeight; for both, zero means unset.
     */
    public static final int CELLWIDTH_FIELD_NUMBER = 30;
    private int cellWidth_;

    /**
     * <code>int32 cellWidth = 30;</code>
     */
    public int getCellWidth() {
        return cellWidth_;
    }

    public static final int CELLHEIGHT_FIELD_NUMBER = 31;
    private int cellHeight_;

    /**
     * <code>int32 cellHeight = 31;</code>
     */
    public int getCellHeight() {
        return cellHeight_;
    }

    /**
     * -1 means not yet checked, 0 means known incomplete, 1 means known complete.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * This message has no required fields to check, so the first call stores 1 and every later
     * call returns the cached true at once.
     */
    @Override
    public final boolean
    isInitialized() {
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

    /**
     * Writes fields in ascending number order, and only those that differ from their defaults.
     * Zero ints, empty strings and null messages produce no bytes, so the default instance
     * serializes to zero bytes. The string tests call the Bytes getters, which leaves each
     * non-empty string cached as a ByteString that writeString copies out without encoding again.
     */
    @Override
    public void
    writeTo(CodedOutputStream output)
        throws java.io.IOException {
        // Example: id 5 is written as tag byte 8 then varint 5, two bytes in total. id -1 takes
        // one tag byte plus ten varint bytes, because int32 varints sign-extend to 64 bits.
        if (id_ != 0) {
            output.writeInt32(1, id_);
        }
        // The Bytes getter is used for this test because it also leaves activityType_ as a
        // ByteString. writeString below then finds bytes ready instead of encoding a String a
        // second time.
        if (!getActivityTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, activityType_);
        }
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, title_);
        }
        if (!getSubTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, subTitle_);
        }
        // writeMessage writes tag 42, then the nested size as a varint, then the body. The size
        // comes from the nested message's own cached getSerializedSize.
        if (mainImg_ != null) {
            output.writeMessage(5, getMainImg());
        }
        if (tagImg_ != null) {
            output.writeMessage(6, getTagImg());
        }
        if (timeInfo_ != null) {
            output.writeMessage(7, getTimeInfo());
        }
        if (action_ != null) {
            output.writeMessage(8, getAction());
        }
        if (!getBgColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 9, bgColor_);
        }
        if (countDownType_ != 0) {
            output.writeInt32(10, countDownType_);
        }
        if (!getExtraBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, extra_);
        }
        if (!getUdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, ud_);
        }
        if (sort_ != 0) {
            output.writeInt32(13, sort_);
        }
        if (type_ != 0) {
            output.writeInt32(14, type_);
        }
        // Each element becomes its own field-15 entry with tag 122, a length and a body; an empty
        // list writes nothing.
        for (int i = 0; i < mainImgs_.size(); i++) {
            output.writeMessage(15, mainImgs_.get(i));
        }
        // Tags from field 16 up take two bytes: 130 encodes as 0x82 0x01.
        if (!getTitleColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 16, titleColor_);
        }
        if (bgImg_ != null) {
            output.writeMessage(17, getBgImg());
        }
        if (!getFrameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 18, frame_);
        }
        if (sideline_ != 0) {
            output.writeInt32(19, sideline_);
        }
        if (!getCornerBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 20, corner_);
        }
        if (wholeLine_ != 0) {
            output.writeInt32(21, wholeLine_);
        }
        if (newMainImg_ != null) {
            output.writeMessage(22, getNewMainImg());
        }
        if (!getNewTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 23, newTitle_);
        }
        if (!getNewSubTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 24, newSubTitle_);
        }
        if (titleStyle_ != null) {
            output.writeMessage(25, getTitleStyle());
        }
        if (subtitleStyle_ != null) {
            output.writeMessage(26, getSubtitleStyle());
        }
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 27, name_);
        }
        if (!getTagBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 28, tag_);
        }
        if (tagStyle_ != null) {
            output.writeMessage(29, getTagStyle());
        }
        if (cellWidth_ != 0) {
            output.writeInt32(30, cellWidth_);
        }
        if (cellHeight_ != 0) {
            output.writeInt32(31, cellHeight_);
        }
    }

    /**
     * Mirrors writeTo condition for condition, so the size always matches the bytes written; a
     * change to either method must be made in the other. The total is cached in memoizedSize,
     * which works because built field values do not change.
     */
    @Override
    public int
    getSerializedSize() {
        // The base class starts memoizedSize at -1, which marks the size as not yet computed.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // computeInt32Size counts both tag and value: id 300 costs 1 tag byte plus 2 varint bytes
        // (0xAC 0x02), 3 in all.
        if (id_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(1, id_);
        }
        if (!getActivityTypeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, activityType_);
        }
        if (!getTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, title_);
        }
        if (!getSubTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, subTitle_);
        }
        // computeMessageSize adds the tag, the length varint and the body: a 10-byte ImageBFVO in
        // field 5 costs 1 + 1 + 10 = 12 bytes.
        if (mainImg_ != null) {
            size += CodedOutputStream
                .computeMessageSize(5, getMainImg());
        }
        if (tagImg_ != null) {
            size += CodedOutputStream
                .computeMessageSize(6, getTagImg());
        }
        if (timeInfo_ != null) {
            size += CodedOutputStream
                .computeMessageSize(7, getTimeInfo());
        }
        if (action_ != null) {
            size += CodedOutputStream
                .computeMessageSize(8, getAction());
        }
        if (!getBgColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, bgColor_);
        }
        if (countDownType_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(10, countDownType_);
        }
        if (!getExtraBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, extra_);
        }
        if (!getUdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, ud_);
        }
        if (sort_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(13, sort_);
        }
        if (type_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(14, type_);
        }
        // Every element pays its own tag and length, so two 10-byte images add 2 × 12 = 24 bytes.
        for (int i = 0; i < mainImgs_.size(); i++) {
            size += CodedOutputStream
                .computeMessageSize(15, mainImgs_.get(i));
        }
        if (!getTitleColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(16, titleColor_);
        }
        if (bgImg_ != null) {
            size += CodedOutputStream
                .computeMessageSize(17, getBgImg());
        }
        if (!getFrameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(18, frame_);
        }
        if (sideline_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(19, sideline_);
        }
        if (!getCornerBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(20, corner_);
        }
        if (wholeLine_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(21, wholeLine_);
        }
        if (newMainImg_ != null) {
            size += CodedOutputStream
                .computeMessageSize(22, getNewMainImg());
        }
        if (!getNewTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(23, newTitle_);
        }
        if (!getNewSubTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(24, newSubTitle_);
        }
        if (titleStyle_ != null) {
            size += CodedOutputStream
                .computeMessageSize(25, getTitleStyle());
        }
        if (subtitleStyle_ != null) {
            size += CodedOutputStream
                .computeMessageSize(26, getSubtitleStyle());
        }
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(27, name_);
        }
        if (!getTagBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(28, tag_);
        }
        if (tagStyle_ != null) {
            size += CodedOutputStream
                .computeMessageSize(29, getTagStyle());
        }
        if (cellWidth_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(30, cellWidth_);
        }
        if (cellHeight_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(31, cellHeight_);
        }
        // Stored before returning, so writeTo and enclosing messages that ask for the length
        // prefix do not walk the fields again.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares every field through the getters and short-circuits once result is false. For
     * message fields, presence is compared first, so an unset mainImg and one explicitly set to
     * ImageBFVO's default instance are unequal, even though getMainImg returns equal values for
     * both. Unknown fields are not compared.
     */
    @Override
    public boolean
    equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of another class goes to the base-class comparison instead of returning false
        // directly.
        if (!(obj instanceof ActivityDetailBFVO)) {
            return super.equals(obj);
        }
        ActivityDetailBFVO other = (ActivityDetailBFVO) obj;

        boolean result = true;
        result = result && (getId()
            == other.getId());
        result = result && getActivityType()
            .equals(other.getActivityType());
        result = result && getTitle()
            .equals(other.getTitle());
        result = result && getSubTitle()
            .equals(other.getSubTitle());
        // Presence is compared before content, because getMainImg alone would make an absent image
        // equal to a present default one.
        result = result && (hasMainImg() == other.hasMainImg());
        if (hasMainImg()) {
            result = result && getMainImg()
                .equals(other.getMainImg());
        }
        result = result && (hasTagImg() == other.hasTagImg());
        if (hasTagImg()) {
            result = result && getTagImg()
                .equals(other.getTagImg());
        }
        result = result && (hasTimeInfo() == other.hasTimeInfo());
        if (hasTimeInfo()) {
            result = result && getTimeInfo()
                .equals(other.getTimeInfo());
        }
        result = result && (hasAction() == other.hasAction());
        if (hasAction()) {
            result = result && getAction()
                .equals(other.getAction());
        }
        result = result && getBgColor()
            .equals(other.getBgColor());
        result = result && (getCountDownType()
            == other.getCountDownType());
        result = result && getExtra()
            .equals(other.getExtra());
        result = result && getUd()
            .equals(other.getUd());
        result = result && (getSort()
            == other.getSort());
        result = result && (getType()
            == other.getType());
        // List equality is element-wise and order-sensitive: [a, b] and [b, a] are unequal.
        result = result && getMainImgsList()
            .equals(other.getMainImgsList());
        result = result && getTitleColor()
            .equals(other.getTitleColor());
        result = result && (hasBgImg() == other.hasBgImg());
        if (hasBgImg()) {
            result = result && getBgImg()
                .equals(other.getBgImg());
        }
        result = result && getFrame()
            .equals(other.getFrame());
        result = result && (getSideline()
            == other.getSideline());
        result = result && getCorner()
            .equals(other.getCorner());
        result = result && (getWholeLine()
            == other.getWholeLine());
        result = result && (hasNewMainImg() == other.hasNewMainImg());
        if (hasNewMainImg()) {
            result = result && getNewMainImg()
                .equals(other.getNewMainImg());
        }
        result = result && getNewTitle()
            .equals(other.getNewTitle());
        result = result && getNewSubTitle()
            .equals(other.getNewSubTitle());
        result = result && (hasTitleStyle() == other.hasTitleStyle());
        if (hasTitleStyle()) {
            result = result && getTitleStyle()
                .equals(other.getTitleStyle());
        }
        result = result && (hasSubtitleStyle() == other.hasSubtitleStyle());
        if (hasSubtitleStyle()) {
            result = result && getSubtitleStyle()
                .equals(other.getSubtitleStyle());
        }
        result = result && getName()
            .equals(other.getName());
        result = result && getTag()
            .equals(other.getTag());
        result = result && (hasTagStyle() == other.hasTagStyle());
        if (hasTagStyle()) {
            result = result && getTagStyle()
                .equals(other.getTagStyle());
        }
        result = result && (getCellWidth()
            == other.getCellWidth());
        result = result && (getCellHeight()
            == other.getCellHeight());
        return result;
    }

    /**
     * Mixes in the descriptor, then each included field's number (times 37) and value (times 53),
     * letting int overflow wrap. Message fields and the image list are mixed in only when present
     * or non-empty, so messages that equals accepts always hash alike.
     */
    @Override
    public int hashCode() {
        // 0 doubles as the not-computed marker, so a message whose hash is exactly 0 computes it
        // again on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Example of the first step: with id 7, the id step turns hash h into 53 × (37 × h + 1) +
        // 7.
        int hash = 41;
        // Mixing in the descriptor makes the hash depend on the message type as well as on the
        // field values.
        hash = (19 * hash) + getDescriptorForType().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId();
        hash = (37 * hash) + ACTIVITYTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getActivityType().hashCode();
        hash = (37 * hash) + TITLE_FIELD_NUMBER;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + SUBTITLE_FIELD_NUMBER;
        hash = (53 * hash) + getSubTitle().hashCode();
        if (hasMainImg()) {
            hash = (37 * hash) + MAINIMG_FIELD_NUMBER;
            hash = (53 * hash) + getMainImg().hashCode();
        }
        if (hasTagImg()) {
            hash = (37 * hash) + TAGIMG_FIELD_NUMBER;
            hash = (53 * hash) + getTagImg().hashCode();
        }
        if (hasTimeInfo()) {
            hash = (37 * hash) + TIMEINFO_FIELD_NUMBER;
            hash = (53 * hash) + getTimeInfo().hashCode();
        }
        if (hasAction()) {
            hash = (37 * hash) + ACTION_FIELD_NUMBER;
            hash = (53 * hash) + getAction().hashCode();
        }
        hash = (37 * hash) + BGCOLOR_FIELD_NUMBER;
        hash = (53 * hash) + getBgColor().hashCode();
        hash = (37 * hash) + COUNTDOWNTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getCountDownType();
        hash = (37 * hash) + EXTRA_FIELD_NUMBER;
        hash = (53 * hash) + getExtra().hashCode();
        hash = (37 * hash) + UD_FIELD_NUMBER;
        hash = (53 * hash) + getUd().hashCode();
        hash = (37 * hash) + SORT_FIELD_NUMBER;
        hash = (53 * hash) + getSort();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType();
        // An empty list adds nothing, just as an absent message field does.
        if (getMainImgsCount() > 0) {
            hash = (37 * hash) + MAINIMGS_FIELD_NUMBER;
            hash = (53 * hash) + getMainImgsList().hashCode();
        }
        hash = (37 * hash) + TITLECOLOR_FIELD_NUMBER;
        hash = (53 * hash) + getTitleColor().hashCode();
        if (hasBgImg()) {
            hash = (37 * hash) + BGIMG_FIELD_NUMBER;
            hash = (53 * hash) + getBgImg().hashCode();
        }
        hash = (37 * hash) + FRAME_FIELD_NUMBER;
        hash = (53 * hash) + getFrame().hashCode();
        hash = (37 * hash) + SIDELINE_FIELD_NUMBER;
        hash = (53 * hash) + getSideline();
        hash = (37 * hash) + CORNER_FIELD_NUMBER;
        hash = (53 * hash) + getCorner().hashCode();
        hash = (37 * hash) + WHOLELINE_FIELD_NUMBER;
        hash = (53 * hash) + getWholeLine();
        if (hasNewMainImg()) {
            hash = (37 * hash) + NEWMAINIMG_FIELD_NUMBER;
            hash = (53 * hash) + getNewMainImg().hashCode();
        }
        hash = (37 * hash) + NEWTITLE_FIELD_NUMBER;
        hash = (53 * hash) + getNewTitle().hashCode();
        hash = (37 * hash) + NEWSUBTITLE_FIELD_NUMBER;
        hash = (53 * hash) + getNewSubTitle().hashCode();
        if (hasTitleStyle()) {
            hash = (37 * hash) + TITLESTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getTitleStyle().hashCode();
        }
        if (hasSubtitleStyle()) {
            hash = (37 * hash) + SUBTITLESTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getSubtitleStyle().hashCode();
        }
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + TAG_FIELD_NUMBER;
        hash = (53 * hash) + getTag().hashCode();
        if (hasTagStyle()) {
            hash = (37 * hash) + TAGSTYLE_FIELD_NUMBER;
            hash = (53 * hash) + getTagStyle().hashCode();
        }
        hash = (37 * hash) + CELLWIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getCellWidth();
        hash = (37 * hash) + CELLHEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getCellHeight();
        // The base-class unknownFields hash goes in last, multiplied by 29.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteString and byte[] forms throw InvalidProtocolBufferException for malformed input,
     * including bad UTF-8 in a string field. The registry overloads pass the registry on to nested
     * readMessage calls.
     */
    public static ActivityDetailBFVO
    parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ActivityDetailBFVO
    parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same behaviour as the ByteString form, for a plain byte array.
     */
    public static ActivityDetailBFVO parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ActivityDetailBFVO
    parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message. parseWithIOException rethrows an underlying
     * IOException as itself rather than as InvalidProtocolBufferException.
     */
    public static ActivityDetailBFVO parseFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static ActivityDetailBFVO
    parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then exactly that many bytes, so several messages can sit
     * one after another in a stream. Returns null when the stream is already at its end.
     */
    public static ActivityDetailBFVO parseDelimitedFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static ActivityDetailBFVO
    parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the current position to the end of the input or to the stream's current limit.
     */
    public static ActivityDetailBFVO
    parseFrom(CodedInputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static ActivityDetailBFVO
    parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Used by reflective code that needs a builder of the same type; it is identical to
     * newBuilder().
     */
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() takes the identity branch and returns an empty Builder without
     * any merge.
     */
    public static Builder
    newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies prototype's non-default fields into a fresh builder through the typed mergeFrom; the
     * prototype itself is not modified.
     */
    public static Builder
    newBuilder(ActivityDetailBFVO prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * All of the default instance's fields equal a new Builder's starting values, so the merge is
     * skipped for it. Any other message is copied in through mergeFrom.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder()
            : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is edited as a nested field of another builder; the given parent is
     * notified when this builder changes.
     */
    @Override
    protected Builder
    newBuilderForType(
        BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.velrono.android.basicarc.model.bean.pb.ActivityDetailBFVO}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.velrono.android.basicarc.model.bean.pb.ActivityDetailBFVO)
        ActivityDetailBFVOOrBuilder {
        /**
         * Only bit 0x00004000 is used. It is set while mainImgs_ is this builder's own ArrayList
         * that it may change in place. It is clear while the list is shared: the immutable empty
         * list, a list handed to a built message, or one adopted from another message in
         * mergeFrom.
         */
        private int bitField0_;

        /**
         * Returns the same descriptor as ActivityDetailBFVO.getDescriptor.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_ActivityDetailBFVO_descriptor;
        }

        /**
         * Same accessor table as the message, here bound to this Builder class so that reflective
         * setters can find the typed methods.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_ActivityDetailBFVO_fieldAccessorTable.ensureFieldAccessorsInitialized(
                ActivityDetailBFVO.class, Builder.class);
        }

        // Construct using ActivityDetailBFVO.newBuilder()
        private Builder() {
            // The plain constructor, reached through toBuilder. It may switch the image list into
            // builder mode straight away (see maybeForceBuilderInitialization).
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            // Keeps the parent so changes can be reported to the builder this one is nested in.
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the library's alwaysUseFieldBuilders switch is on, the image list moves into a
         * RepeatedFieldBuilderV3 at once. Otherwise that happens lazily, on the first call that
         * needs element builders.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getMainImgsFieldBuilder();
            }
        }

        /**
         * Resets every field to the value a new Builder starts with. For single message fields the
         * field builder is dropped rather than cleared, so a nested builder fetched earlier
         * through getMainImgBuilder and its siblings no longer affects this one. An existing
         * repeated image builder is instead cleared and kept.
         */
        @Override
        public Builder clear() {
            super.clear();
            id_ = 0;

            activityType_ = "";

            title_ = "";

            subTitle_ = "";

            // Both branches null the value; only the second also discards the field builder.
            if (mainImgBuilder_ == null) {
                mainImg_ = null;
            } else {
                mainImg_ = null;
                mainImgBuilder_ = null;
            }
            if (tagImgBuilder_ == null) {
                tagImg_ = null;
            } else {
                tagImg_ = null;
                tagImgBuilder_ = null;
            }
            if (timeInfoBuilder_ == null) {
                timeInfo_ = null;
            } else {
                timeInfo_ = null;
                timeInfoBuilder_ = null;
            }
            if (actionBuilder_ == null) {
                action_ = null;
            } else {
                action_ = null;
                actionBuilder_ = null;
            }
            bgColor_ = "";

            countDownType_ = 0;

            extra_ = "";

            ud_ = "";

            sort_ = 0;

            type_ = 0;

            // Without a repeated builder, the list goes back to the shared empty list and the
            // ownership bit is cleared, so the next add starts a fresh ArrayList.
            if (mainImgsBuilder_ == null) {
                mainImgs_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00004000);
            } else {
                mainImgsBuilder_.clear();
            }
            titleColor_ = "";

            if (bgImgBuilder_ == null) {
                bgImg_ = null;
            } else {
                bgImg_ = null;
                bgImgBuilder_ = null;
            }
            frame_ = "";

            sideline_ = 0;

            corner_ = "";

            wholeLine_ = 0;

            if (newMainImgBuilder_ == null) {
                newMainImg_ = null;
            } else {
                newMainImg_ = null;
                newMainImgBuilder_ = null;
            }
            newTitle_ = "";

            newSubTitle_ = "";

            if (titleStyleBuilder_ == null) {
                titleStyle_ = null;
            } else {
                titleStyle_ = null;
                titleStyleBuilder_ = null;
            }
            if (subtitleStyleBuilder_ == null) {
                subtitleStyle_ = null;
            } else {
                subtitleStyle_ = null;
                subtitleStyleBuilder_ = null;
            }
            name_ = "";

            tag_ = "";

            if (tagStyleBuilder_ == null) {
                tagStyle_ = null;
            } else {
                tagStyle_ = null;
                tagStyleBuilder_ = null;
            }
            cellWidth_ = 0;

            cellHeight_ = 0;

            return this;
        }

        /**
         * Returns the same descriptor object as the message class, so reflective code sees one
         * schema.
         */
        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ActivityMsg.internal_static_com_velrono_protobuf_activity_vo_ActivityDetailBFVO_descriptor;
        }

        /**
         * Returns DEFAULT_INSTANCE, the object mergeFrom's early return compares against.
         */
        @Override
        public ActivityDetailBFVO getDefaultInstanceForType() {
            return ActivityDetailBFVO.getDefaultInstance();
        }

        /**
         * Runs buildPartial and then the isInitialized check. That check always returns true for
         * this message, so the exception branch is not taken.
         */
        @Override
        public ActivityDetailBFVO build() {
            ActivityDetailBFVO result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies each field into a new message. Strings move as whatever String or ByteString
         * object they hold. Nested fields are built from their field builder when one exists and
         * passed by reference otherwise. The image list is handed over as described below. The
         * builder stays usable afterwards.
         */
        @Override
        public ActivityDetailBFVO buildPartial() {
            ActivityDetailBFVO result = new ActivityDetailBFVO(this);
            int from_bitField0_ = bitField0_;
            // Ints are copied by value. String objects are shared with the message, which is
            // harmless because the builder only ever replaces them and never changes them.
            result.id_ = id_;
            result.activityType_ = activityType_;
            result.title_ = title_;
            result.subTitle_ = subTitle_;
            // With a field builder active, build() on it yields the current nested value. Without
            // one, the stored message or null is copied, and null keeps the field absent in the
            // result.
            if (mainImgBuilder_ == null) {
                result.mainImg_ = mainImg_;
            } else {
                result.mainImg_ = mainImgBuilder_.build();
            }
            if (tagImgBuilder_ == null) {
                result.tagImg_ = tagImg_;
            } else {
                result.tagImg_ = tagImgBuilder_.build();
            }
            if (timeInfoBuilder_ == null) {
                result.timeInfo_ = timeInfo_;
            } else {
                result.timeInfo_ = timeInfoBuilder_.build();
            }
            if (actionBuilder_ == null) {
                result.action_ = action_;
            } else {
                result.action_ = actionBuilder_.build();
            }
            result.bgColor_ = bgColor_;
            result.countDownType_ = countDownType_;
            result.extra_ = extra_;
            result.ud_ = ud_;
            result.sort_ = sort_;
            result.type_ = type_;
            // The builder's own list is wrapped unmodifiable, given to the message, and the
            // ownership bit is cleared, so both now share one list. A later change in this builder
            // first copies it through ensureMainImgsIsMutable, and the built message keeps its
            // elements.
            if (mainImgsBuilder_ == null) {
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                    mainImgs_ = Collections.unmodifiableList(mainImgs_);
                    bitField0_ = (bitField0_ & ~0x00004000);
                }
                result.mainImgs_ = mainImgs_;
            } else {
                result.mainImgs_ = mainImgsBuilder_.build();
            }
            result.titleColor_ = titleColor_;
            if (bgImgBuilder_ == null) {
                result.bgImg_ = bgImg_;
            } else {
                result.bgImg_ = bgImgBuilder_.build();
            }
            result.frame_ = frame_;
            result.sideline_ = sideline_;
            result.corner_ = corner_;
            result.wholeLine_ = wholeLine_;
            if (newMainImgBuilder_ == null) {
                result.newMainImg_ = newMainImg_;
            } else {
                result.newMainImg_ = newMainImgBuilder_.build();
            }
            result.newTitle_ = newTitle_;
            result.newSubTitle_ = newSubTitle_;
            if (titleStyleBuilder_ == null) {
                result.titleStyle_ = titleStyle_;
            } else {
                result.titleStyle_ = titleStyleBuilder_.build();
            }
            if (subtitleStyleBuilder_ == null) {
                result.subtitleStyle_ = subtitleStyle_;
            } else {
                result.subtitleStyle_ = subtitleStyleBuilder_.build();
            }
            result.name_ = name_;
            result.tag_ = tag_;
            if (tagStyleBuilder_ == null) {
                result.tagStyle_ = tagStyle_;
            } else {
                result.tagStyle_ = tagStyleBuilder_.build();
            }
            result.cellWidth_ = cellWidth_;
            result.cellHeight_ = cellHeight_;
            result.bitField0_ = 0;
            // Tells the base builder a message was built, so the next change is reported to a
            // parent builder again.
            onBuilt();
            return result;
        }

        /**
         * Delegates to the base class, which returns a new builder holding the same field values.
         */
        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * These reflective mutators defer to the base class, which routes each FieldDescriptor
         * through the accessor table to the matching typed method.
         */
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

        /**
         * Another ActivityDetailBFVO takes the typed path. Any other Message goes to the
         * base-class reflective merge, which rejects a message of a different type.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ActivityDetailBFVO) {
                return mergeFrom((ActivityDetailBFVO) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges other into this builder. A scalar or string replaces the current value only when
         * other's value is non-zero or non-empty, nested messages are merged field by field when
         * present, and image lists are appended. Example: title "A" merged with other title ""
         * stays "A"; with other title "B" it becomes "B". Merging can never reset a field to its
         * default; the clearX methods do that.
         */
        public Builder mergeFrom(ActivityDetailBFVO other) {
            // Merging the default instance would change nothing, so this returns before doing any
            // work, onChanged included.
            if (other == ActivityDetailBFVO.getDefaultInstance()) {
                return this;
            }
            // setId is used instead of a direct field write, so onChanged runs for this field as
            // well.
            if (other.getId() != 0) {
                setId(other.getId());
            }
            if (!other.getActivityType().isEmpty()) {
                // Copies other's raw String-or-ByteString object, so no extra encoding or decoding
                // happens here. The emptiness test above may already have converted other's cache
                // to a String.
                activityType_ = other.activityType_;
                onChanged();
            }
            if (!other.getTitle().isEmpty()) {
                title_ = other.title_;
                onChanged();
            }
            if (!other.getSubTitle().isEmpty()) {
                subTitle_ = other.subTitle_;
                onChanged();
            }
            // mergeMainImg merges into an existing value instead of replacing it, so sub-fields
            // set here and unset in other's image are kept.
            if (other.hasMainImg()) {
                mergeMainImg(other.getMainImg());
            }
            if (other.hasTagImg()) {
                mergeTagImg(other.getTagImg());
            }
            if (other.hasTimeInfo()) {
                mergeTimeInfo(other.getTimeInfo());
            }
            if (other.hasAction()) {
                mergeAction(other.getAction());
            }
            if (!other.getBgColor().isEmpty()) {
                bgColor_ = other.bgColor_;
                onChanged();
            }
            if (other.getCountDownType() != 0) {
                setCountDownType(other.getCountDownType());
            }
            if (!other.getExtra().isEmpty()) {
                extra_ = other.extra_;
                onChanged();
            }
            if (!other.getUd().isEmpty()) {
                ud_ = other.ud_;
                onChanged();
            }
            if (other.getSort() != 0) {
                setSort(other.getSort());
            }
            if (other.getType() != 0) {
                setType(other.getType());
            }
            // If this builder's list is empty, it adopts other's list object without copying and
            // clears the ownership bit, so the next edit makes a copy. Otherwise the list is made
            // private and other's elements are appended. Example: [a] merged with [b, c] gives [a,
            // b, c].
            if (mainImgsBuilder_ == null) {
                if (!other.mainImgs_.isEmpty()) {
                    if (mainImgs_.isEmpty()) {
                        mainImgs_ = other.mainImgs_;
                        bitField0_ = (bitField0_ & ~0x00004000);
                    } else {
                        ensureMainImgsIsMutable();
                        mainImgs_.addAll(other.mainImgs_);
                    }
                    onChanged();
                }
            } else {
                // In builder mode, an empty repeated builder is discarded and replaced by other's
                // list, again without copying; it is recreated at once only when
                // alwaysUseFieldBuilders is on. A non-empty repeated builder gets other's elements
                // appended.
                if (!other.mainImgs_.isEmpty()) {
                    if (mainImgsBuilder_.isEmpty()) {
                        mainImgsBuilder_.dispose();
                        mainImgsBuilder_ = null;
                        mainImgs_ = other.mainImgs_;
                        bitField0_ = (bitField0_ & ~0x00004000);
                        mainImgsBuilder_ =
                            GeneratedMessageV3.alwaysUseFieldBuilders
                                ? getMainImgsFieldBuilder() : null;
                    } else {
                        mainImgsBuilder_.addAllMessages(other.mainImgs_);
                    }
                }
            }
            if (!other.getTitleColor().isEmpty()) {
                titleColor_ = other.titleColor_;
                onChanged();
            }
            if (other.hasBgImg()) {
                mergeBgImg(other.getBgImg());
            }
            if (!other.getFrame().isEmpty()) {
                frame_ = other.frame_;
                onChanged();
            }
            if (other.getSideline() != 0) {
                setSideline(other.getSideline());
            }
            if (!other.getCorner().isEmpty()) {
                corner_ = other.corner_;
                onChanged();
            }
            if (other.getWholeLine() != 0) {
                setWholeLine(other.getWholeLine());
            }
            if (other.hasNewMainImg()) {
                mergeNewMainImg(other.getNewMainImg());
            }
            if (!other.getNewTitle().isEmpty()) {
                newTitle_ = other.newTitle_;
                onChanged();
            }
            if (!other.getNewSubTitle().isEmpty()) {
                newSubTitle_ = other.newSubTitle_;
                onChanged();
            }
            if (other.hasTitleStyle()) {
                mergeTitleStyle(other.getTitleStyle());
            }
            if (other.hasSubtitleStyle()) {
                mergeSubtitleStyle(other.getSubtitleStyle());
            }
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (!other.getTag().isEmpty()) {
                tag_ = other.tag_;
                onChanged();
            }
            if (other.hasTagStyle()) {
                mergeTagStyle(other.getTagStyle());
            }
            if (other.getCellWidth() != 0) {
                setCellWidth(other.getCellWidth());
            }
            if (other.getCellHeight() != 0) {
                setCellHeight(other.getCellHeight());
            }
            // Runs even when no field changed, so every merge notifies a parent builder.
            onChanged();
            return this;
        }

        /**
         * Nothing is required, so a builder is always ready to build.
         */
        @Override
        public final boolean
        isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and merges it in the finally block. On a parse error, the
         * fields read before the failure still reach this builder before the error is rethrown,
         * unwrapped to its IOException cause when there is one.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            ActivityDetailBFVO parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message the parsing constructor attached with setUnfinishedMessage;
                // the null test in finally covers failures that carry none.
                parsedMessage = (ActivityDetailBFVO) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Merges even when parsing failed, so what came before the error is kept.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private int id_;

        /**
         * <pre>
         *活动ID
         * </pre>
         *
         * <code>int32 id = 1;</code>
         */
        public int getId() {
            return id_;
        }

        /**
         * <pre>
         *活动ID
         * </pre>
         *
         * <code>int32 id = 1;</code>
         */
        public Builder setId(int value) {

            // Any int32 is accepted. 0 cannot be told apart from unset and will not be written.
            id_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动ID
         * </pre>
         *
         * <code>int32 id = 1;</code>
         */
        public Builder clearId() {

            id_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty String. setActivityTypeBytes can store a ByteString here, so reads
         * go through the converting getters.
         */
        private Object activityType_ = "";

        /**
         * <pre>
         *活动类型（返利，红包，领券，自展开……）
         * </pre>
         *
         * <code>string activityType = 2;</code>
         */
        public String getActivityType() {
            Object ref = activityType_;
            // Same cache-on-read conversion as the message getter, with the branches swapped; the
            // builder's field is a plain Object, not volatile.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                activityType_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *活动类型（返利，红包，领券，自展开……）
         * </pre>
         *
         * <code>string activityType = 2;</code>
         */
        public ByteString
        getActivityTypeBytes() {
            // Encodes once and keeps the ByteString until getActivityType turns it back into a
            // String.
            Object ref = activityType_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                activityType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *活动类型（返利，红包，领券，自展开……）
         * </pre>
         *
         * <code>string activityType = 2;</code>
         */
        public Builder setActivityType(
            String value) {
            // Null is rejected with NullPointerException, since a string field has no absent
            // state; clearActivityType is the way back to the default.
            if (value == null) {
                throw new NullPointerException();
            }

            activityType_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动类型（返利，红包，领券，自展开……）
         * </pre>
         *
         * <code>string activityType = 2;</code>
         */
        public Builder clearActivityType() {

            // Takes the default from DEFAULT_INSTANCE, which holds the value the message's
            // no-argument constructor set.
            activityType_ = getDefaultInstance().getActivityType();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动类型（返利，红包，领券，自展开……）
         * </pre>
         *
         * <code>string activityType = 2;</code>
         */
        public Builder setActivityTypeBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing,
            // matching the check the parser applies. The ByteString is kept as given and decoded
            // only when getActivityType is called.
            checkByteStringIsUtf8(value);

            activityType_ = value;
            onChanged();
            return this;
        }

        /**
         * title_ follows the same String-or-ByteString rules as activityType_, including the UTF-8
         * check in setTitleBytes.
         */
        private Object title_ = "";

        /**
         * <pre>
         *活动主标题
         * </pre>
         *
         * <code>string title = 3;</code>
         */
        public String getTitle() {
            Object ref = title_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                title_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *活动主标题
         * </pre>
         *
         * <code>string title = 3;</code>
         */
        public ByteString
        getTitleBytes() {
            Object ref = title_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *活动主标题
         * </pre>
         *
         * <code>string title = 3;</code>
         */
        public Builder setTitle(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动主标题
         * </pre>
         *
         * <code>string title = 3;</code>
         */
        public Builder clearTitle() {

            title_ = getDefaultInstance().getTitle();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动主标题
         * </pre>
         *
         * <code>string title = 3;</code>
         */
        public Builder setTitleBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            title_ = value;
            onChanged();
            return this;
        }

        /**
         * subTitle_ follows the same rules; an empty subtitle set through setSubTitle("") is
         * simply not written.
         */
        private Object subTitle_ = "";

        /**
         * <pre>
         *活动副标题
         * </pre>
         *
         * <code>string subTitle = 4;</code>
         */
        public String getSubTitle() {
            Object ref = subTitle_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                subTitle_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *活动副标题
         * </pre>
         *
         * <code>string subTitle = 4;</code>
         */
        public ByteString
        getSubTitleBytes() {
            Object ref = subTitle_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                subTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *活动副标题
         * </pre>
         *
         * <code>string subTitle = 4;</code>
         */
        public Builder setSubTitle(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            subTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动副标题
         * </pre>
         *
         * <code>string subTitle = 4;</code>
         */
        public Builder clearSubTitle() {

            subTitle_ = getDefaultInstance().getSubTitle();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动副标题
         * </pre>
         *
         * <code>string subTitle = 4;</code>
         */
        public Builder setSubTitleBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            subTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * While mainImgBuilder_ is null, this holds the value, and null means absent. Once
         * getMainImgFieldBuilder creates the field builder, the value moves into it and this is
         * set to null, so at most one of the two carries the field.
         */
        private ImageBFVO mainImg_ = null;
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> mainImgBuilder_;

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public boolean hasMainImg() {
            // True as soon as a field builder exists, even if it was only fetched. For example,
            // calling getMainImgBuilder() on an empty builder makes build() write an empty field-5
            // entry: tag 42 with length 0.
            return mainImgBuilder_ != null || mainImg_ != null;
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public ImageBFVO getMainImg() {
            // Checks the field builder first, because once it exists mainImg_ is null and would
            // wrongly read as absent.
            if (mainImgBuilder_ == null) {
                return mainImg_ == null ? ImageBFVO.getDefaultInstance() : mainImg_;
            } else {
                return mainImgBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public Builder setMainImg(ImageBFVO value) {
            // Null is rejected on the plain path; in builder mode the value goes to the field
            // builder's setMessage instead.
            if (mainImgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                mainImg_ = value;
                onChanged();
            } else {
                mainImgBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public Builder setMainImg(
            ImageBFVO.Builder builderForValue) {
            // Builds the given builder immediately; later edits to that builder do not reach this
            // one.
            if (mainImgBuilder_ == null) {
                mainImg_ = builderForValue.build();
                onChanged();
            } else {
                mainImgBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public Builder mergeMainImg(ImageBFVO value) {
            // With a value present, value is merged over it and the result stored via
            // buildPartial; with none, value is stored as is. Either way, existing sub-fields
            // survive unless value sets them.
            if (mainImgBuilder_ == null) {
                if (mainImg_ != null) {
                    mainImg_ =
                        ImageBFVO.newBuilder(mainImg_).mergeFrom(value).buildPartial();
                } else {
                    mainImg_ = value;
                }
                onChanged();
            } else {
                mainImgBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public Builder clearMainImg() {
            // Drops the value and any field builder. A nested builder handed out earlier is
            // detached, so edits to it no longer show up here.
            if (mainImgBuilder_ == null) {
                mainImg_ = null;
                onChanged();
            } else {
                mainImg_ = null;
                mainImgBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public ImageBFVO.Builder getMainImgBuilder() {

            // Switches field 5 to builder mode. The returned builder edits this field in place and
            // reports its changes through getParentForChildren.
            onChanged();
            return getMainImgFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        public ImageBFVOOrBuilder
        getMainImgOrBuilder() {
            // Returns the field builder's live view when one exists, so reads see edits that have
            // not been built yet.
            if (mainImgBuilder_ != null) {
                return mainImgBuilder_.getMessageOrBuilder();
            } else {
                return mainImg_ == null ?
                    ImageBFVO.getDefaultInstance() : mainImg_;
            }
        }

        /**
         * <pre>
         *主图
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO mainImg = 5;</code>
         */
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getMainImgFieldBuilder() {
            // Created lazily around the current value, or around ImageBFVO's default instance if
            // there is none; isClean tells it whether changes need reporting. mainImg_ is nulled
            // so the value is not kept in two places.
            if (mainImgBuilder_ == null) {
                mainImgBuilder_ = new SingleFieldBuilderV3<
                    ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>(
                    getMainImg(),
                    getParentForChildren(),
                    isClean());
                // Nulling the plain field is what makes hasMainImg and getMainImg consult the
                // field builder from here on.
                mainImg_ = null;
            }
            return mainImgBuilder_;
        }

        /**
         * Field 6 uses the same handover from plain value to field builder as mainImg, with
         * tagImgBuilder_ taking over once created.
         */
        private ImageBFVO tagImg_ = null;
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> tagImgBuilder_;

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public boolean hasTagImg() {
            return tagImgBuilder_ != null || tagImg_ != null;
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public ImageBFVO getTagImg() {
            if (tagImgBuilder_ == null) {
                return tagImg_ == null ? ImageBFVO.getDefaultInstance() : tagImg_;
            } else {
                return tagImgBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public Builder setTagImg(ImageBFVO value) {
            if (tagImgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tagImg_ = value;
                onChanged();
            } else {
                tagImgBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public Builder setTagImg(
            ImageBFVO.Builder builderForValue) {
            if (tagImgBuilder_ == null) {
                tagImg_ = builderForValue.build();
                onChanged();
            } else {
                tagImgBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public Builder mergeTagImg(ImageBFVO value) {
            if (tagImgBuilder_ == null) {
                if (tagImg_ != null) {
                    tagImg_ =
                        ImageBFVO.newBuilder(tagImg_).mergeFrom(value).buildPartial();
                } else {
                    tagImg_ = value;
                }
                onChanged();
            } else {
                tagImgBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public Builder clearTagImg() {
            if (tagImgBuilder_ == null) {
                tagImg_ = null;
                onChanged();
            } else {
                tagImg_ = null;
                tagImgBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public ImageBFVO.Builder getTagImgBuilder() {

            onChanged();
            return getTagImgFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        public ImageBFVOOrBuilder
        getTagImgOrBuilder() {
            if (tagImgBuilder_ != null) {
                return tagImgBuilder_.getMessageOrBuilder();
            } else {
                return tagImg_ == null ?
                    ImageBFVO.getDefaultInstance() : tagImg_;
            }
        }

        /**
         * <pre>
         *活动详细说明Url (老字段， 主图下面的一张图)
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO tagImg = 6;</code>
         */
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getTagImgFieldBuilder() {
            if (tagImgBuilder_ == null) {
                tagImgBuilder_ = new SingleFieldBuilderV3<
                    ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>(
                    getTagImg(),
                    getParentForChildren(),
                    isClean());
                tagImg_ = null;
            }
            return tagImgBuilder_;
        }

        /**
         * Field 7 follows the same handover, holding a TimeBFVO.
         */
        private TimeBFVO timeInfo_ = null;
        private SingleFieldBuilderV3<
            TimeBFVO, TimeBFVO.Builder, TimeBFVOOrBuilder> timeInfoBuilder_;

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public boolean hasTimeInfo() {
            return timeInfoBuilder_ != null || timeInfo_ != null;
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public TimeBFVO getTimeInfo() {
            if (timeInfoBuilder_ == null) {
                return timeInfo_ == null ? TimeBFVO.getDefaultInstance() : timeInfo_;
            } else {
                return timeInfoBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public Builder setTimeInfo(TimeBFVO value) {
            if (timeInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                timeInfo_ = value;
                onChanged();
            } else {
                timeInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public Builder setTimeInfo(
            TimeBFVO.Builder builderForValue) {
            if (timeInfoBuilder_ == null) {
                timeInfo_ = builderForValue.build();
                onChanged();
            } else {
                timeInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public Builder mergeTimeInfo(TimeBFVO value) {
            if (timeInfoBuilder_ == null) {
                if (timeInfo_ != null) {
                    timeInfo_ =
                        TimeBFVO.newBuilder(timeInfo_).mergeFrom(value).buildPartial();
                } else {
                    timeInfo_ = value;
                }
                onChanged();
            } else {
                timeInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public Builder clearTimeInfo() {
            if (timeInfoBuilder_ == null) {
                timeInfo_ = null;
                onChanged();
            } else {
                timeInfo_ = null;
                timeInfoBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public TimeBFVO.Builder getTimeInfoBuilder() {

            onChanged();
            return getTimeInfoFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        public TimeBFVOOrBuilder
        getTimeInfoOrBuilder() {
            if (timeInfoBuilder_ != null) {
                return timeInfoBuilder_.getMessageOrBuilder();
            } else {
                return timeInfo_ == null ?
                    TimeBFVO.getDefaultInstance() : timeInfo_;
            }
        }

        /**
         * <pre>
         *服务端配时间参数 (老字段， 徽章上面的内容，{day:xxx,weekStart:xxx, weekEnd:xxx})
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.TimeBFVO timeInfo = 7;</code>
         */
        private SingleFieldBuilderV3<
            TimeBFVO, TimeBFVO.Builder, TimeBFVOOrBuilder>
        getTimeInfoFieldBuilder() {
            if (timeInfoBuilder_ == null) {
                timeInfoBuilder_ = new SingleFieldBuilderV3<
                    TimeBFVO, TimeBFVO.Builder, TimeBFVOOrBuilder>(
                    getTimeInfo(),
                    getParentForChildren(),
                    isClean());
                timeInfo_ = null;
            }
            return timeInfoBuilder_;
        }

        /**
         * Field 8 follows the same handover, holding a ComponentActionBFVO.
         */
        private ComponentActionBFVO action_ = null;
        private SingleFieldBuilderV3<
            ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder> actionBuilder_;

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public boolean hasAction() {
            return actionBuilder_ != null || action_ != null;
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public ComponentActionBFVO getAction() {
            if (actionBuilder_ == null) {
                return action_ == null ? ComponentActionBFVO.getDefaultInstance() : action_;
            } else {
                return actionBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public Builder setAction(ComponentActionBFVO value) {
            if (actionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                action_ = value;
                onChanged();
            } else {
                actionBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public Builder setAction(
            ComponentActionBFVO.Builder builderForValue) {
            if (actionBuilder_ == null) {
                action_ = builderForValue.build();
                onChanged();
            } else {
                actionBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public Builder mergeAction(ComponentActionBFVO value) {
            if (actionBuilder_ == null) {
                if (action_ != null) {
                    action_ =
                        ComponentActionBFVO.newBuilder(action_).mergeFrom(value).buildPartial();
                } else {
                    action_ = value;
                }
                onChanged();
            } else {
                actionBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public Builder clearAction() {
            if (actionBuilder_ == null) {
                action_ = null;
                onChanged();
            } else {
                action_ = null;
                actionBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public ComponentActionBFVO.Builder getActionBuilder() {

            onChanged();
            return getActionFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        public ComponentActionBFVOOrBuilder
        getActionOrBuilder() {
            if (actionBuilder_ != null) {
                return actionBuilder_.getMessageOrBuilder();
            } else {
                return action_ == null ?
                    ComponentActionBFVO.getDefaultInstance() : action_;
            }
        }

        /**
         * <pre>
         *点击跳转链接
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ComponentActionBFVO action = 8;</code>
         */
        private SingleFieldBuilderV3<
            ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder>
        getActionFieldBuilder() {
            if (actionBuilder_ == null) {
                actionBuilder_ = new SingleFieldBuilderV3<
                    ComponentActionBFVO, ComponentActionBFVO.Builder, ComponentActionBFVOOrBuilder>(
                    getAction(),
                    getParentForChildren(),
                    isClean());
                action_ = null;
            }
            return actionBuilder_;
        }

        /**
         * bgColor_ is stored as text; no colour format is checked.
         */
        private Object bgColor_ = "";

        /**
         * <code>string bgColor = 9;</code>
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
         * <code>string bgColor = 9;</code>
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
         * <code>string bgColor = 9;</code>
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
         * <code>string bgColor = 9;</code>
         */
        public Builder clearBgColor() {

            bgColor_ = getDefaultInstance().getBgColor();
            onChanged();
            return this;
        }

        /**
         * <code>string bgColor = 9;</code>
         */
        public Builder setBgColorBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            bgColor_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, which buildPartial copies and writeTo omits.
         */
        private int countDownType_;

        /**
         * <code>int32 countDownType = 10;</code>
         */
        public int getCountDownType() {
            return countDownType_;
        }

        /**
         * <code>int32 countDownType = 10;</code>
         */
        public Builder setCountDownType(int value) {

            countDownType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 countDownType = 10;</code>
         */
        public Builder clearCountDownType() {

            countDownType_ = 0;
            onChanged();
            return this;
        }

        /**
         * extra_ is carried as an opaque string; nothing here parses it.
         */
        private Object extra_ = "";

        /**
         * <pre>
         *额外参数 (老字段，json格式)
         * </pre>
         *
         * <code>string extra = 11;</code>
         */
        public String getExtra() {
            Object ref = extra_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                extra_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *额外参数 (老字段，json格式)
         * </pre>
         *
         * <code>string extra = 11;</code>
         */
        public ByteString
        getExtraBytes() {
            Object ref = extra_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                extra_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *额外参数 (老字段，json格式)
         * </pre>
         *
         * <code>string extra = 11;</code>
         */
        public Builder setExtra(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            extra_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *额外参数 (老字段，json格式)
         * </pre>
         *
         * <code>string extra = 11;</code>
         */
        public Builder clearExtra() {

            extra_ = getDefaultInstance().getExtra();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *额外参数 (老字段，json格式)
         * </pre>
         *
         * <code>string extra = 11;</code>
         */
        public Builder setExtraBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            extra_ = value;
            onChanged();
            return this;
        }

        /**
         * ud_ follows the same string rules as the other text fields.
         */
        private Object ud_ = "";

        /**
         * <pre>
         *点击上报字段，服务端不用管
         * </pre>
         *
         * <code>string ud = 12;</code>
         */
        public String getUd() {
            Object ref = ud_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                ud_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *点击上报字段，服务端不用管
         * </pre>
         *
         * <code>string ud = 12;</code>
         */
        public ByteString
        getUdBytes() {
            Object ref = ud_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                ud_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *点击上报字段，服务端不用管
         * </pre>
         *
         * <code>string ud = 12;</code>
         */
        public Builder setUd(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ud_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *点击上报字段，服务端不用管
         * </pre>
         *
         * <code>string ud = 12;</code>
         */
        public Builder clearUd() {

            ud_ = getDefaultInstance().getUd();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *点击上报字段，服务端不用管
         * </pre>
         *
         * <code>string ud = 12;</code>
         */
        public Builder setUdBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            ud_ = value;
            onChanged();
            return this;
        }

        /**
         * As with the other int fields, 0 here means unset and is not written.
         */
        private int sort_;

        /**
         * <pre>
         *顺序
         * </pre>
         *
         * <code>int32 sort = 13;</code>
         */
        public int getSort() {
            return sort_;
        }

        /**
         * <pre>
         *顺序
         * </pre>
         *
         * <code>int32 sort = 13;</code>
         */
        public Builder setSort(int value) {

            // Negative values are accepted; on the wire, the int32 varint for a negative number
            // takes ten bytes.
            sort_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *顺序
         * </pre>
         *
         * <code>int32 sort = 13;</code>
         */
        public Builder clearSort() {

            sort_ = 0;
            onChanged();
            return this;
        }

        /**
         * type_ is still copied, merged and written like the other fields.
         */
        private int type_;

        /**
         * <pre>
         *活动类型(已经过期，不使用)
         * </pre>
         *
         * <code>int32 type = 14;</code>
         */
        public int getType() {
            return type_;
        }

        /**
         * <pre>
         *活动类型(已经过期，不使用)
         * </pre>
         *
         * <code>int32 type = 14;</code>
         */
        public Builder setType(int value) {

            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *活动类型(已经过期，不使用)
         * </pre>
         *
         * <code>int32 type = 14;</code>
         */
        public Builder clearType() {

            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list; bit 0x00004000 of bitField0_ says whether it
         * is a private ArrayList. It becomes null once mainImgsBuilder_ exists.
         */
        private List<ImageBFVO> mainImgs_ = Collections.emptyList();

        /**
         * Copy-on-write. The first change after construction, after buildPartial, or after
         * adopting another list copies the elements into a new ArrayList and sets the bit; later
         * changes go straight to it. Example: after build() of a two-image list, addMainImgs
         * copies both and appends, leaving the built message with two images and the builder with
         * three.
         */
        private void ensureMainImgsIsMutable() {
            if (!((bitField0_ & 0x00004000) == 0x00004000)) {
                mainImgs_ = new ArrayList<ImageBFVO>(mainImgs_);
                bitField0_ |= 0x00004000;
            }
        }

        /**
         * Repeated-field builder, used once element builders are requested. While it is set, the
         * plain list is null and every list method takes the builder branch.
         */
        private RepeatedFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> mainImgsBuilder_;

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public List<ImageBFVO> getMainImgsList() {
            // Wraps the current list read-only, so callers cannot change it behind the ownership
            // bit.
            if (mainImgsBuilder_ == null) {
                return Collections.unmodifiableList(mainImgs_);
            } else {
                return mainImgsBuilder_.getMessageList();
            }
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public int getMainImgsCount() {
            // Reads the count from whichever of the two stores holds the list at this moment.
            if (mainImgsBuilder_ == null) {
                return mainImgs_.size();
            } else {
                return mainImgsBuilder_.getCount();
            }
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public ImageBFVO getMainImgs(int index) {
            if (mainImgsBuilder_ == null) {
                return mainImgs_.get(index);
            } else {
                return mainImgsBuilder_.getMessage(index);
            }
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder setMainImgs(
            int index, ImageBFVO value) {
            // Replaces one element. index must lie in 0..count-1; otherwise List.set throws
            // IndexOutOfBoundsException, possibly after a shared list has already been copied.
            if (mainImgsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMainImgsIsMutable();
                mainImgs_.set(index, value);
                onChanged();
            } else {
                mainImgsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder setMainImgs(
            int index, ImageBFVO.Builder builderForValue) {
            // The given builder is built now, so later edits to it do not change the stored
            // element.
            if (mainImgsBuilder_ == null) {
                ensureMainImgsIsMutable();
                mainImgs_.set(index, builderForValue.build());
                onChanged();
            } else {
                mainImgsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder addMainImgs(ImageBFVO value) {
            // Null elements are rejected. The list is made private first, so a list shared with a
            // built message stays unchanged.
            if (mainImgsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMainImgsIsMutable();
                mainImgs_.add(value);
                onChanged();
            } else {
                mainImgsBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder addMainImgs(
            int index, ImageBFVO value) {
            // index may equal the current count, which appends; a larger index throws
            // IndexOutOfBoundsException.
            if (mainImgsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMainImgsIsMutable();
                mainImgs_.add(index, value);
                onChanged();
            } else {
                mainImgsBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder addMainImgs(
            ImageBFVO.Builder builderForValue) {
            // Builds the given builder once and stores the result; later edits to that builder are
            // not seen.
            if (mainImgsBuilder_ == null) {
                ensureMainImgsIsMutable();
                mainImgs_.add(builderForValue.build());
                onChanged();
            } else {
                mainImgsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder addMainImgs(
            int index, ImageBFVO.Builder builderForValue) {
            if (mainImgsBuilder_ == null) {
                ensureMainImgsIsMutable();
                mainImgs_.add(index, builderForValue.build());
                onChanged();
            } else {
                mainImgsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder addAllMainImgs(
            Iterable<? extends ImageBFVO> values) {
            // Appends in iteration order and rejects null elements with a NullPointerException.
            if (mainImgsBuilder_ == null) {
                ensureMainImgsIsMutable();
                AbstractMessageLite.Builder.addAll(
                    values, mainImgs_);
                onChanged();
            } else {
                mainImgsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder clearMainImgs() {
            // Goes back to the shared empty list with the ownership bit cleared; in builder mode,
            // the repeated builder is emptied and kept.
            if (mainImgsBuilder_ == null) {
                mainImgs_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00004000);
                onChanged();
            } else {
                mainImgsBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public Builder removeMainImgs(int index) {
            // Copies a shared list first, so removing an element never changes a built message or
            // the message a list was adopted from.
            if (mainImgsBuilder_ == null) {
                ensureMainImgsIsMutable();
                mainImgs_.remove(index);
                onChanged();
            } else {
                mainImgsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public ImageBFVO.Builder getMainImgsBuilder(
            int index) {
            // Puts the whole list into builder mode (see getMainImgsFieldBuilder) and returns an
            // editable builder for one element; its edits appear in the next build.
            return getMainImgsFieldBuilder().getBuilder(index);
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public ImageBFVOOrBuilder
        getMainImgsOrBuilder(
            int index) {
            // A read-only view of one element, taken from whichever store is active.
            if (mainImgsBuilder_ == null) {
                return mainImgs_.get(index);
            } else {
                return mainImgsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public List<? extends ImageBFVOOrBuilder>
        getMainImgsOrBuilderList() {
            // Returns the live builder view when one exists; otherwise a read-only wrap of the
            // plain list.
            if (mainImgsBuilder_ != null) {
                return mainImgsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(mainImgs_);
            }
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public ImageBFVO.Builder addMainImgsBuilder() {
            // Appends a default image and returns its builder. The element exists even if that
            // builder is never edited, so build() writes an empty field-15 entry for it.
            return getMainImgsFieldBuilder().addBuilder(
                ImageBFVO.getDefaultInstance());
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public ImageBFVO.Builder addMainImgsBuilder(
            int index) {
            // Inserts the new default image at index, shifting later elements up by one.
            return getMainImgsFieldBuilder().addBuilder(
                index, ImageBFVO.getDefaultInstance());
        }

        /**
         * <pre>
         *主图列表（圆角描边的图片，宽高可能不一样)
         * </pre>
         *
         * <code>repeated .com.velrono.protobuf.activity.vo.ImageBFVO mainImgs = 15;</code>
         */
        public List<ImageBFVO.Builder>
        getMainImgsBuilderList() {
            // Fetching this list puts the image field into builder mode.
            return getMainImgsFieldBuilder().getBuilderList();
        }

        /**
         * Hands the current list to a RepeatedFieldBuilderV3 together with the ownership bit, so
         * the repeated builder knows whether it may change that list in place or must copy it
         * first.
         */
        private RepeatedFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getMainImgsFieldBuilder() {
            if (mainImgsBuilder_ == null) {
                mainImgsBuilder_ = new RepeatedFieldBuilderV3<
                    ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>(
                    mainImgs_,
                    ((bitField0_ & 0x00004000) == 0x00004000),
                    getParentForChildren(),
                    isClean());
                // From here on the elements live only in mainImgsBuilder_, which is why every list
                // method checks it before touching mainImgs_.
                mainImgs_ = null;
            }
            return mainImgsBuilder_;
        }

        /**
         * titleColor_ follows the same string rules; its tag, 130, is the first two-byte tag in
         * this message.
         */
        private Object titleColor_ = "";

        /**
         * <code>string titleColor = 16;</code>
         */
        public String getTitleColor() {
            Object ref = titleColor_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                titleColor_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string titleColor = 16;</code>
         */
        public ByteString
        getTitleColorBytes() {
            Object ref = titleColor_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                titleColor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string titleColor = 16;</code>
         */
        public Builder setTitleColor(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            titleColor_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string titleColor = 16;</code>
         */
        public Builder clearTitleColor() {

            titleColor_ = getDefaultInstance().getTitleColor();
            onChanged();
            return this;
        }

        /**
         * <code>string titleColor = 16;</code>
         */
        public Builder setTitleColorBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            titleColor_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 17 follows the same handover as mainImg.
         */
        private ImageBFVO bgImg_ = null;
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> bgImgBuilder_;

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public boolean hasBgImg() {
            return bgImgBuilder_ != null || bgImg_ != null;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public ImageBFVO getBgImg() {
            if (bgImgBuilder_ == null) {
                return bgImg_ == null ? ImageBFVO.getDefaultInstance() : bgImg_;
            } else {
                return bgImgBuilder_.getMessage();
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public Builder setBgImg(ImageBFVO value) {
            if (bgImgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bgImg_ = value;
                onChanged();
            } else {
                bgImgBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public Builder setBgImg(
            ImageBFVO.Builder builderForValue) {
            if (bgImgBuilder_ == null) {
                bgImg_ = builderForValue.build();
                onChanged();
            } else {
                bgImgBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public Builder mergeBgImg(ImageBFVO value) {
            if (bgImgBuilder_ == null) {
                if (bgImg_ != null) {
                    bgImg_ =
                        ImageBFVO.newBuilder(bgImg_).mergeFrom(value).buildPartial();
                } else {
                    bgImg_ = value;
                }
                onChanged();
            } else {
                bgImgBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public Builder clearBgImg() {
            if (bgImgBuilder_ == null) {
                bgImg_ = null;
                onChanged();
            } else {
                bgImg_ = null;
                bgImgBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public ImageBFVO.Builder getBgImgBuilder() {

            onChanged();
            return getBgImgFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        public ImageBFVOOrBuilder
        getBgImgOrBuilder() {
            if (bgImgBuilder_ != null) {
                return bgImgBuilder_.getMessageOrBuilder();
            } else {
                return bgImg_ == null ?
                    ImageBFVO.getDefaultInstance() : bgImg_;
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO bgImg = 17;</code>
         */
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getBgImgFieldBuilder() {
            if (bgImgBuilder_ == null) {
                bgImgBuilder_ = new SingleFieldBuilderV3<
                    ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>(
                    getBgImg(),
                    getParentForChildren(),
                    isClean());
                bgImg_ = null;
            }
            return bgImgBuilder_;
        }

        /**
         * frame_ holds the border colour text as given.
         */
        private Object frame_ = "";

        /**
         * <pre>
         * 活动边框颜色
         * </pre>
         *
         * <code>string frame = 18;</code>
         */
        public String getFrame() {
            Object ref = frame_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                frame_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 活动边框颜色
         * </pre>
         *
         * <code>string frame = 18;</code>
         */
        public ByteString
        getFrameBytes() {
            Object ref = frame_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                frame_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 活动边框颜色
         * </pre>
         *
         * <code>string frame = 18;</code>
         */
        public Builder setFrame(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            frame_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 活动边框颜色
         * </pre>
         *
         * <code>string frame = 18;</code>
         */
        public Builder clearFrame() {

            frame_ = getDefaultInstance().getFrame();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 活动边框颜色
         * </pre>
         *
         * <code>string frame = 18;</code>
         */
        public Builder setFrameBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            frame_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, which writeTo leaves out.
         */
        private int sideline_;

        /**
         * <pre>
         *边框宽度 1 1像素 2 2像素
         * </pre>
         *
         * <code>int32 sideline = 19;</code>
         */
        public int getSideline() {
            return sideline_;
        }

        /**
         * <pre>
         *边框宽度 1 1像素 2 2像素
         * </pre>
         *
         * <code>int32 sideline = 19;</code>
         */
        public Builder setSideline(int value) {

            // No range check: 3 or -1 is stored just like the 1 and 2 the field comment names.
            sideline_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *边框宽度 1 1像素 2 2像素
         * </pre>
         *
         * <code>int32 sideline = 19;</code>
         */
        public Builder clearSideline() {

            sideline_ = 0;
            onChanged();
            return this;
        }

        /**
         * corner_ is text, so "0" is a real value that gets written, while "" is the default and
         * is omitted.
         */
        private Object corner_ = "";

        /**
         * <pre>
         *边框圆角大小 0 直角 1，2，3，4
         * </pre>
         *
         * <code>string corner = 20;</code>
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
         *边框圆角大小 0 直角 1，2，3，4
         * </pre>
         *
         * <code>string corner = 20;</code>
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
         *边框圆角大小 0 直角 1，2，3，4
         * </pre>
         *
         * <code>string corner = 20;</code>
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
         *边框圆角大小 0 直角 1，2，3，4
         * </pre>
         *
         * <code>string corner = 20;</code>
         */
        public Builder clearCorner() {

            corner_ = getDefaultInstance().getCorner();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *边框圆角大小 0 直角 1，2，3，4
         * </pre>
         *
         * <code>string corner = 20;</code>
         */
        public Builder setCornerBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            corner_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, the "not included" value named in the field comment.
         */
        private int wholeLine_;

        /**
         * <pre>
         *边框是否包裹全部 0 不包含 1 包含
         * </pre>
         *
         * <code>int32 wholeLine = 21;</code>
         */
        public int getWholeLine() {
            return wholeLine_;
        }

        /**
         * <pre>
         *边框是否包裹全部 0 不包含 1 包含
         * </pre>
         *
         * <code>int32 wholeLine = 21;</code>
         */
        public Builder setWholeLine(int value) {

            wholeLine_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *边框是否包裹全部 0 不包含 1 包含
         * </pre>
         *
         * <code>int32 wholeLine = 21;</code>
         */
        public Builder clearWholeLine() {

            wholeLine_ = 0;
            onChanged();
            return this;
        }

        /**
         * Field 22 follows the same handover. A newMainImg that was never set or fetched leaves
         * hasNewMainImg false on the built message.
         */
        private ImageBFVO newMainImg_ = null;
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder> newMainImgBuilder_;

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public boolean hasNewMainImg() {
            return newMainImgBuilder_ != null || newMainImg_ != null;
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public ImageBFVO getNewMainImg() {
            if (newMainImgBuilder_ == null) {
                return newMainImg_ == null ? ImageBFVO.getDefaultInstance() : newMainImg_;
            } else {
                return newMainImgBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public Builder setNewMainImg(ImageBFVO value) {
            if (newMainImgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                newMainImg_ = value;
                onChanged();
            } else {
                newMainImgBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public Builder setNewMainImg(
            ImageBFVO.Builder builderForValue) {
            if (newMainImgBuilder_ == null) {
                newMainImg_ = builderForValue.build();
                onChanged();
            } else {
                newMainImgBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public Builder mergeNewMainImg(ImageBFVO value) {
            if (newMainImgBuilder_ == null) {
                if (newMainImg_ != null) {
                    newMainImg_ =
                        ImageBFVO.newBuilder(newMainImg_).mergeFrom(value).buildPartial();
                } else {
                    newMainImg_ = value;
                }
                onChanged();
            } else {
                newMainImgBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public Builder clearNewMainImg() {
            if (newMainImgBuilder_ == null) {
                newMainImg_ = null;
                onChanged();
            } else {
                newMainImg_ = null;
                newMainImgBuilder_ = null;
            }

            return this;
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public ImageBFVO.Builder getNewMainImgBuilder() {

            onChanged();
            return getNewMainImgFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        public ImageBFVOOrBuilder
        getNewMainImgOrBuilder() {
            if (newMainImgBuilder_ != null) {
                return newMainImgBuilder_.getMessageOrBuilder();
            } else {
                return newMainImg_ == null ?
                    ImageBFVO.getDefaultInstance() : newMainImg_;
            }
        }

        /**
         * <pre>
         *新图 没数据就不显示
         * </pre>
         *
         * <code>.com.velrono.protobuf.activity.vo.ImageBFVO newMainImg = 22;</code>
         */
        private SingleFieldBuilderV3<
            ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>
        getNewMainImgFieldBuilder() {
            if (newMainImgBuilder_ == null) {
                newMainImgBuilder_ = new SingleFieldBuilderV3<
                    ImageBFVO, ImageBFVO.Builder, ImageBFVOOrBuilder>(
                    getNewMainImg(),
                    getParentForChildren(),
                    isClean());
                newMainImg_ = null;
            }
            return newMainImgBuilder_;
        }

        /**
         * newTitle_ follows the same string rules; an empty newTitle is never written.
         */
        private Object newTitle_ = "";

        /**
         * <pre>
         *新标题 没数据就不显示
         * </pre>
         *
         * <code>string newTitle = 23;</code>
         */
        public String getNewTitle() {
            Object ref = newTitle_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                newTitle_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *新标题 没数据就不显示
         * </pre>
         *
         * <code>string newTitle = 23;</code>
         */
        public ByteString
        getNewTitleBytes() {
            Object ref = newTitle_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                newTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *新标题 没数据就不显示
         * </pre>
         *
         * <code>string newTitle = 23;</code>
         */
        public Builder setNewTitle(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            newTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *新标题 没数据就不显示
         * </pre>
         *
         * <code>string newTitle = 23;</code>
         */
        public Builder clearNewTitle() {

            newTitle_ = getDefaultInstance().getNewTitle();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *新标题 没数据就不显示
         * </pre>
         *
         * <code>string newTitle = 23;</code>
         */
        public Builder setNewTitleBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            newTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * newSubTitle_ follows the same string rules.
         */
        private Object newSubTitle_ = "";

        /**
         * <pre>
         *新副标题 没数据就不显示
         * </pre>
         *
         * <code>string newSubTitle = 24;</code>
         */
        public String getNewSubTitle() {
            Object ref = newSubTitle_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                newSubTitle_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *新副标题 没数据就不显示
         * </pre>
         *
         * <code>string newSubTitle = 24;</code>
         */
        public ByteString
        getNewSubTitleBytes() {
            Object ref = newSubTitle_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                newSubTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *新副标题 没数据就不显示
         * </pre>
         *
         * <code>string newSubTitle = 24;</code>
         */
        public Builder setNewSubTitle(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            newSubTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *新副标题 没数据就不显示
         * </pre>
         *
         * <code>string newSubTitle = 24;</code>
         */
        public Builder clearNewSubTitle() {

            newSubTitle_ = getDefaultInstance().getNewSubTitle();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *新副标题 没数据就不显示
         * </pre>
         *
         * <code>string newSubTitle = 24;</code>
         */
        public Builder setNewSubTitleBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            newSubTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 25 follows the same handover, holding a TitleStyleBFVO.
         */
        private TitleStyleBFVO titleStyle_ = null;
        private SingleFieldBuilderV3<
            TitleStyleBFVO, TitleStyleBFVO.Builder, TitleStyleBFVOOrBuilder> titleStyleBuilder_;

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public boolean hasTitleStyle() {
            return titleStyleBuilder_ != null || titleStyle_ != null;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public TitleStyleBFVO getTitleStyle() {
            if (titleStyleBuilder_ == null) {
                return titleStyle_ == null ? TitleStyleBFVO.getDefaultInstance() : titleStyle_;
            } else {
                return titleStyleBuilder_.getMessage();
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public Builder setTitleStyle(TitleStyleBFVO value) {
            if (titleStyleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                titleStyle_ = value;
                onChanged();
            } else {
                titleStyleBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public Builder setTitleStyle(
            TitleStyleBFVO.Builder builderForValue) {
            if (titleStyleBuilder_ == null) {
                titleStyle_ = builderForValue.build();
                onChanged();
            } else {
                titleStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public Builder mergeTitleStyle(TitleStyleBFVO value) {
            if (titleStyleBuilder_ == null) {
                if (titleStyle_ != null) {
                    titleStyle_ =
                        TitleStyleBFVO.newBuilder(titleStyle_).mergeFrom(value).buildPartial();
                } else {
                    titleStyle_ = value;
                }
                onChanged();
            } else {
                titleStyleBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public Builder clearTitleStyle() {
            if (titleStyleBuilder_ == null) {
                titleStyle_ = null;
                onChanged();
            } else {
                titleStyle_ = null;
                titleStyleBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public TitleStyleBFVO.Builder getTitleStyleBuilder() {

            onChanged();
            return getTitleStyleFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        public TitleStyleBFVOOrBuilder
        getTitleStyleOrBuilder() {
            if (titleStyleBuilder_ != null) {
                return titleStyleBuilder_.getMessageOrBuilder();
            } else {
                return titleStyle_ == null ?
                    TitleStyleBFVO.getDefaultInstance() : titleStyle_;
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO titleStyle = 25;</code>
         */
        private SingleFieldBuilderV3<
            TitleStyleBFVO, TitleStyleBFVO.Builder, TitleStyleBFVOOrBuilder>
        getTitleStyleFieldBuilder() {
            if (titleStyleBuilder_ == null) {
                titleStyleBuilder_ = new SingleFieldBuilderV3<
                    TitleStyleBFVO, TitleStyleBFVO.Builder, TitleStyleBFVOOrBuilder>(
                    getTitleStyle(),
                    getParentForChildren(),
                    isClean());
                titleStyle_ = null;
            }
            return titleStyleBuilder_;
        }

        /**
         * Field 26 has its own value and field builder, separate from titleStyle even though the
         * type is the same.
         */
        private TitleStyleBFVO subtitleStyle_ = null;
        private SingleFieldBuilderV3<
            TitleStyleBFVO, TitleStyleBFVO.Builder, TitleStyleBFVOOrBuilder> subtitleStyleBuilder_;

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public boolean hasSubtitleStyle() {
            return subtitleStyleBuilder_ != null || subtitleStyle_ != null;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public TitleStyleBFVO getSubtitleStyle() {
            if (subtitleStyleBuilder_ == null) {
                return subtitleStyle_ == null ? TitleStyleBFVO.getDefaultInstance() : subtitleStyle_;
            } else {
                return subtitleStyleBuilder_.getMessage();
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public Builder setSubtitleStyle(TitleStyleBFVO value) {
            if (subtitleStyleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                subtitleStyle_ = value;
                onChanged();
            } else {
                subtitleStyleBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public Builder setSubtitleStyle(
            TitleStyleBFVO.Builder builderForValue) {
            if (subtitleStyleBuilder_ == null) {
                subtitleStyle_ = builderForValue.build();
                onChanged();
            } else {
                subtitleStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public Builder mergeSubtitleStyle(TitleStyleBFVO value) {
            if (subtitleStyleBuilder_ == null) {
                if (subtitleStyle_ != null) {
                    subtitleStyle_ =
                        TitleStyleBFVO.newBuilder(subtitleStyle_).mergeFrom(value).buildPartial();
                } else {
                    subtitleStyle_ = value;
                }
                onChanged();
            } else {
                subtitleStyleBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public Builder clearSubtitleStyle() {
            if (subtitleStyleBuilder_ == null) {
                subtitleStyle_ = null;
                onChanged();
            } else {
                subtitleStyle_ = null;
                subtitleStyleBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public TitleStyleBFVO.Builder getSubtitleStyleBuilder() {

            onChanged();
            return getSubtitleStyleFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        public TitleStyleBFVOOrBuilder
        getSubtitleStyleOrBuilder() {
            if (subtitleStyleBuilder_ != null) {
                return subtitleStyleBuilder_.getMessageOrBuilder();
            } else {
                return subtitleStyle_ == null ?
                    TitleStyleBFVO.getDefaultInstance() : subtitleStyle_;
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TitleStyleBFVO subtitleStyle = 26;</code>
         */
        private SingleFieldBuilderV3<
            TitleStyleBFVO, TitleStyleBFVO.Builder, TitleStyleBFVOOrBuilder>
        getSubtitleStyleFieldBuilder() {
            if (subtitleStyleBuilder_ == null) {
                subtitleStyleBuilder_ = new SingleFieldBuilderV3<
                    TitleStyleBFVO, TitleStyleBFVO.Builder, TitleStyleBFVOOrBuilder>(
                    getSubtitleStyle(),
                    getParentForChildren(),
                    isClean());
                subtitleStyle_ = null;
            }
            return subtitleStyleBuilder_;
        }

        /**
         * name_ follows the same string rules.
         */
        private Object name_ = "";

        /**
         * <code>string name = 27;</code>
         */
        public String getName() {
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
         * <code>string name = 27;</code>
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
         * <code>string name = 27;</code>
         */
        public Builder setName(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string name = 27;</code>
         */
        public Builder clearName() {

            name_ = getDefaultInstance().getName();
            onChanged();
            return this;
        }

        /**
         * <code>string name = 27;</code>
         */
        public Builder setNameBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * tag_ follows the same string rules.
         */
        private Object tag_ = "";

        /**
         * <code>string tag = 28;</code>
         */
        public String getTag() {
            Object ref = tag_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                tag_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string tag = 28;</code>
         */
        public ByteString
        getTagBytes() {
            Object ref = tag_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                tag_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string tag = 28;</code>
         */
        public Builder setTag(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            tag_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string tag = 28;</code>
         */
        public Builder clearTag() {

            tag_ = getDefaultInstance().getTag();
            onChanged();
            return this;
        }

        /**
         * <code>string tag = 28;</code>
         */
        public Builder setTagBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            tag_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 29 follows the same handover, holding a TagStyleBFVO.
         */
        private TagStyleBFVO tagStyle_ = null;
        private SingleFieldBuilderV3<
            TagStyleBFVO, TagStyleBFVO.Builder, TagStyleBFVOOrBuilder> tagStyleBuilder_;

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public boolean hasTagStyle() {
            return tagStyleBuilder_ != null || tagStyle_ != null;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public TagStyleBFVO getTagStyle() {
            if (tagStyleBuilder_ == null) {
                return tagStyle_ == null ? TagStyleBFVO.getDefaultInstance() : tagStyle_;
            } else {
                return tagStyleBuilder_.getMessage();
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public Builder setTagStyle(TagStyleBFVO value) {
            if (tagStyleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                tagStyle_ = value;
                onChanged();
            } else {
                tagStyleBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public Builder setTagStyle(
            TagStyleBFVO.Builder builderForValue) {
            if (tagStyleBuilder_ == null) {
                tagStyle_ = builderForValue.build();
                onChanged();
            } else {
                tagStyleBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public Builder mergeTagStyle(TagStyleBFVO value) {
            if (tagStyleBuilder_ == null) {
                if (tagStyle_ != null) {
                    tagStyle_ =
                        TagStyleBFVO.newBuilder(tagStyle_).mergeFrom(value).buildPartial();
                } else {
                    tagStyle_ = value;
                }
                onChanged();
            } else {
                tagStyleBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public Builder clearTagStyle() {
            if (tagStyleBuilder_ == null) {
                tagStyle_ = null;
                onChanged();
            } else {
                tagStyle_ = null;
                tagStyleBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public TagStyleBFVO.Builder getTagStyleBuilder() {

            onChanged();
            return getTagStyleFieldBuilder().getBuilder();
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        public TagStyleBFVOOrBuilder
        getTagStyleOrBuilder() {
            if (tagStyleBuilder_ != null) {
                return tagStyleBuilder_.getMessageOrBuilder();
            } else {
                return tagStyle_ == null ?
                    TagStyleBFVO.getDefaultInstance() : tagStyle_;
            }
        }

        /**
         * <code>.com.velrono.protobuf.activity.vo.TagStyleBFVO tagStyle = 29;</code>
         */
        private SingleFieldBuilderV3<
            TagStyleBFVO, TagStyleBFVO.Builder, TagStyleBFVOOrBuilder>
        getTagStyleFieldBuilder() {
            if (tagStyleBuilder_ == null) {
                tagStyleBuilder_ = new SingleFieldBuilderV3<
                    TagStyleBFVO, TagStyleBFVO.Builder, TagStyleBFVOOrBuilder>(
                    getTagStyle(),
                    getParentForChildren(),
                    isClean());
                tagStyle_ = null;
            }
            return tagStyleBuilder_;
        }

        /**
         * Starts at 0, which writeTo leaves out.
         */
        private int cellWidth_;

        /**
         * <code>int32 cellWidth = 30;</code>
         */
        public int getCellWidth() {
            return cellWidth_;
        }

        /**
         * <code>int32 cellWidth = 30;</code>
         */
        public Builder setCellWidth(int value) {

            // No range check; a negative width is stored and written as a ten-byte varint.
            cellWidth_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 cellWidth = 30;</code>
         */
        public Builder clearCellWidth() {

            cellWidth_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, which is the same as unset.
         */
        private int cellHeight_;

        /**
         * <code>int32 cellHeight = 31;</code>
         */
        public int getCellHeight() {
            return cellHeight_;
        }

        /**
         * <code>int32 cellHeight = 31;</code>
         */
        public Builder setCellHeight(int value) {

            cellHeight_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 cellHeight = 31;</code>
         */
        public Builder clearCellHeight() {

            cellHeight_ = 0;
            onChanged();
            return this;
        }

        /**
         * Returns this builder without storing the given set, so no unknown fields are kept
         * through this call, whether it comes from user code or from the base class.
         */
        @Override
        public final Builder
        setUnknownFields(
            final UnknownFieldSet unknownFields) {
            return this;
        }

        /**
         * Likewise drops the set. Together with the parser skipping undeclared fields, this means
         * unknown data does not reach the message through these paths.
         */
        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            return this;
        }


        // @@protoc_insertion_point(builder_scope:com.velrono.android.basicarc.model.bean.pb.ActivityDetailBFVO)
    }

    // @@protoc_insertion_point(class_scope:com.velrono.android.basicarc.model.bean.pb.ActivityDetailBFVO)
    private static final ActivityDetailBFVO DEFAULT_INSTANCE;

    static {
        // Built once at class load through the no-argument constructor. getDefaultInstance,
        // toBuilder's identity check and mergeFrom's early return all compare against this single
        // object.
        DEFAULT_INSTANCE = new ActivityDetailBFVO();
    }

    public static ActivityDetailBFVO getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends here. parsePartialFrom runs the stream constructor, and AbstractParser
     * supplies the byte-array, ByteString, stream and length-delimited wrappers on top. The
     * initialization check those wrappers apply always passes for this message.
     */
    private static final Parser<ActivityDetailBFVO>
        PARSER = new AbstractParser<ActivityDetailBFVO>() {
        @Override
        public ActivityDetailBFVO parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // A failure inside the constructor propagates with the partial message attached.
            return new ActivityDetailBFVO(input, extensionRegistry);
        }
    };

    /**
     * Lets enclosing messages parse this type as a nested field, the way this class uses
     * ImageBFVO.parser().
     */
    public static Parser<ActivityDetailBFVO> parser() {
        return PARSER;
    }

    /**
     * Same parser as parser(), reached through an instance.
     */
    @Override
    public Parser<ActivityDetailBFVO> getParserForType() {
        return PARSER;
    }

    /**
     * Same object as getDefaultInstance returns.
     */
    @Override
    public ActivityDetailBFVO getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
