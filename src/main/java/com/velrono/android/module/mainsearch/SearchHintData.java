package com.velrono.android.module.mainsearch;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

/**
 * Per-screen view of a suggestion map keyed by source id. Every getter returns null until a map is
 * set.
 */
public class SearchHintData {
    private ArrayMap<String, SearchSuggestion> mSuggestionMap = null;

    /**
     * Stores the reference as given. A null map makes every lookup return null.
     */
    public void initSuggestionMap(ArrayMap<String, SearchSuggestion> suggestionMap) {
        mSuggestionMap = suggestionMap;
    }

    public String getHint(String sourceId) {
        if (sourceId == null || mSuggestionMap == null) {
            return null;
        }
        SearchSuggestion suggestion = mSuggestionMap.get(sourceId);

        if (suggestion != null) {
            // A hint made only of whitespace counts as missing, and the implicit keyword is
            // returned instead, which may itself be null.
            String placeholder = suggestion.getSearchHint();

            if (placeholder != null) {
                placeholder = placeholder.trim();
                if (!TextUtils.isEmpty(placeholder)) {
                    return placeholder;
                }
            }

            return suggestion.getImplicitKeyword();
        }

        return null;
    }

    public String getImplicitKeyword(String sourceId) {
        if (sourceId == null || mSuggestionMap == null) {
            return null;
        }
        SearchSuggestion suggestion = mSuggestionMap.get(sourceId);

        if (suggestion != null) {
            return suggestion.getImplicitKeyword();
        }

        return null;
    }
}
