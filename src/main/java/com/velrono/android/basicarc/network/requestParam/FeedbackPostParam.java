package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of the feedback upload.
 */
public class FeedbackPostParam extends AbstractRequestParams {
    private String content;
    private String image;

    public FeedbackPostParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        return map;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        if (image != null) {
            bundle.putString("image", image);
        }
        return bundle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The screenshot, as a Base64 JPEG. */
    public void setImage(String image) {
        this.image = image;
    }
}
