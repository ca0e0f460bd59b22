package com.velrono.android.module.mainsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search box suggestion: the hint shown in the box and the keyword searched when the user
 * submits the box empty (may be null).
 */
public class SearchSuggestion implements Parcelable {

    private final String mSearchHint;

    private final String mImplicitKeyword;

    public SearchSuggestion(String searchHint, String implicitKeyword) {
        mSearchHint = searchHint;
        mImplicitKeyword = implicitKeyword;
    }

    protected SearchSuggestion(Parcel in) {
        mSearchHint = in.readString();
        mImplicitKeyword = in.readString();
    }

    public String getSearchHint() {
        return mSearchHint;
    }

    public String getImplicitKeyword() {
        return mImplicitKeyword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSearchHint);
        dest.writeString(mImplicitKeyword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchSuggestion> CREATOR = new Creator<SearchSuggestion>() {
        @Override
        public SearchSuggestion createFromParcel(Parcel in) {
            return new SearchSuggestion(in);
        }

        @Override
        public SearchSuggestion[] newArray(int size) {
            return new SearchSuggestion[size];
        }
    };
}
