package com.velrono.android.basicarc.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The search settings of the resources (read with Gson): the search sources with their sort and
 * filter tags, the page to open (url, type) and the activity rows of the input page.
 */
public class ConfigCommonSearch implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url;
    public String type;
    private List<SourceElement> sources;
    private List<SearchResultBean> activity;

    public List<SourceElement> getSources() {
        return sources;
    }

    public void setSources(List<SourceElement> sources) {
        this.sources = sources;
    }

    public List<SearchResultBean> getActivity() {
        return activity;
    }

    public void setActivity(List<SearchResultBean> activity) {
        this.activity = activity;
    }

    /** One search source (a shop or channel): its id, search url, title and tags. */
    public static class SourceElement implements Serializable, Parcelable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String url;
        private String type;
        private String title;
        private String predatakey;
        private List<TagsElement> tags;

        public SourceElement() {
        }

        protected SourceElement(Parcel in) {
            id = in.readString();
            url = in.readString();
            type = in.readString();
            title = in.readString();
            predatakey = in.readString();
            tags = in.createTypedArrayList(TagsElement.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(predatakey);
            dest.writeTypedList(tags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SourceElement> CREATOR = new Creator<SourceElement>() {
            @Override
            public SourceElement createFromParcel(Parcel in) {
                return new SourceElement(in);
            }

            @Override
            public SourceElement[] newArray(int size) {
                return new SourceElement[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPredatakey() {
            return predatakey;
        }

        public void setPredatakey(String predatakey) {
            this.predatakey = predatakey;
        }

        public List<TagsElement> getTags() {
            return tags;
        }

        public void setTags(List<TagsElement> tags) {
            this.tags = tags;
        }
    }

    /**
     * One sort or filter tag: type "sort" (orderBy, +1 for ascending), "field" (a child of the
     * group groupId) or a check box (fkey).
     */
    public static class TagsElement implements Serializable, Parcelable {

        private static final long serialVersionUID = 1L;

        private String type;
        private String name;
        private int orderBy;
        private String fkey;
        private int groupId;

        public TagsElement() {
        }

        protected TagsElement(Parcel in) {
            type = in.readString();
            name = in.readString();
            orderBy = in.readInt();
            fkey = in.readString();
            groupId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(name);
            dest.writeInt(orderBy);
            dest.writeString(fkey);
            dest.writeInt(groupId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TagsElement> CREATOR = new Creator<TagsElement>() {
            @Override
            public TagsElement createFromParcel(Parcel in) {
                return new TagsElement(in);
            }

            @Override
            public TagsElement[] newArray(int size) {
                return new TagsElement[size];
            }
        };

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }

        public String getFkey() {
            return fkey;
        }

        public void setFkey(String fkey) {
            this.fkey = fkey;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }
}
