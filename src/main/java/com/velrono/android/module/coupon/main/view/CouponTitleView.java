/*
 * Builds a collapsing coupon-page header in code: a RelativeLayout stacking a background view, a
 * hot-word strip, a status-bar tint, a title image, left and right campaign icon rows, an inflated
 * search bar and a bottom shadow. The host fills it through updateHeaderViews, updateHotWords and
 * updateMessage, then calls onScrollChanged with the scroll offset and its limit. The ratio
 * offset/limit interpolates each child's margins, height and alpha between start and end dimension
 * resources. At ratio 1 the header takes a white shrunk look, otherwise a stretched look using the
 * downloaded or default background. getMaxY returns the larger hot-word scroll limit only after
 * updateHotWords accepted a bean.
 */
package com.velrono.android.module.coupon.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.CouponHotWordBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SearchTitleBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.basicarc.util.statusbar.ImmersionBar;
import com.velrono.android.lib.R;
import com.velrono.android.module.main.ui.view.CampaignContainerView;
import com.velrono.android.module.main.ui.view.CampaignView;

import java.util.List;

public class CouponTitleView extends RelativeLayout {

    /**
     * Built by passing "00" as the second argument to Utils.parseColor, where the other calls pass
     * "ff"; set as the whole header's background in the banner style.
     */
    private final int mStartViewColor = Utils.parseColor("#FFFFFF", "00");
    /**
     * Field initializers run after the super constructor returns, so getResources() is usable
     * here; this height also sizes mBgView.
     */
    private final int SEARCH_VIEW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.coupon_search_high_start);
    private final int HOT_WORDS_VIEW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.coupon_search_hotwords_high);

    private CampaignContainerView mCampaignContainerRight, mCampaignContainerLeft;
    private RelativeLayout mSearchView;
    private View mSearchBackView, mShadowView, mStatusBackgroudView, mBgView;
    private TextView mTitleView;
    private ImageView mTitleImageView;
    private boolean mMaxDist = false;
    private HotWordsView mHotWordsView;
    /**
     * mHotWordHigh stays 0 until hot words are shown, so the end positions in updateSearchView and
     * updateRightCampaignContainer leave no room for the strip; mMaxY switches from the default
     * scroll limit to the hot-word one at the same time.
     */
    private int mStatusHeight, mHotWordHigh = 0,
            mMaxY = getResources().getDimensionPixelSize(R.dimen.coupon_search_default_scroll_max_y);
    /**
     * Set only by a successful background download; setStretchStatus prefers it over the
     * coupon_title_color resource.
     */
    private Drawable mDefaultBgDrawable;

    public CouponTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public CouponTitleView(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Order matters: mStatusHeight is read first because most add steps offset their top margin by
     * it; views are added back to front, so hot words and the status tint sit beneath the search
     * bar; setSearchViewByStyle needs mSearchView already inflated; setHasBanner runs last because
     * it touches the search background, mBgView, the shadow and both containers.
     */
    @SuppressLint("InflateParams")
    public void initLayout(Context context) {
        setStatusHeight();
        addBgView();
        addHotWordsView(context);
        addStatusBackgroundView(context);
        addTitleImageView(context);
        addCampaignContainerView(context);
        addSearchView(context);
        setSearchViewByStyle();
        addShadowView();
        setHasBanner(false);
    }

    public void updateHeaderViews(EntryList list) {
        if (list == null) {
            return;
        }
        // Before each campaign view is updated its default and highlight icon ids are set to -1.
        CampaignContainerView.CampaignCallback callback = new CampaignContainerView.CampaignCallback() {

            @Override
            public void preUpdateView(CampaignView view, String url) {
                view.setDefaultAndHighIconId(-1, -1);
            }
        };

        // The right row takes list.getList() and the left row getLeftCampaignList(); each row is
        // shown or hidden by what its own update returns.
        updateCampaignViews(list.getList(), mCampaignContainerRight, true, true, callback);
        updateCampaignViews(list.getLeftCampaignList(), mCampaignContainerLeft, true, false, callback);

        updateBackground(list.getModuleBg());
        updateTitle(list.getTitle());
    }

    public void updateHotWords(CouponHotWordBean hotWordBean) {
        // A null bean, null word list or empty list leaves the strip GONE and all heights
        // unchanged. Otherwise updateTitleViewHeight casts this view's layout params to
        // FrameLayout.LayoutParams, so the view must already sit in a FrameLayout when hot words
        // arrive. Repeated calls set the same values again.
        if (canUpdateHotWordsView(hotWordBean)) {
            updateTitleViewHeight();
            mHotWordsView.updateView(hotWordBean, "width_fixed");
            mHotWordsView.setVisibility(View.VISIBLE);
            mHotWordHigh = getResources().getDimensionPixelSize(R.dimen.coupon_search_hotwords_high);
            mMaxY = getResources().getDimensionPixelSize(R.dimen.coupon_search_hotwords_scroll_max_y);
        }
    }

    public void onScrollChanged(int l, int maxScrollY) {
        if (maxScrollY == 0) {
            //防止除数为0
            return;
        }

        // Example: l = 50 and maxScrollY = 200 give 0.25. The ratio is not clamped, so callers
        // keep l within 0..maxScrollY; l equal to maxScrollY gives exactly 1f because a nonzero
        // float divided by itself is exactly 1.
        float factor = (float) l / maxScrollY;

        updateSearchView(factor);
        updateRightCampaignContainer(factor);
        updateLeftCampaignContainer(l);
        updateSearchTitleViews(factor);
        updateHotWordsView(l);

        // Only the exact end counts as shrunk; every other offset, including one pixel short,
        // restores the stretched look.
        if (factor == 1f) {
            setShrinkStatus();
        } else {
            setStretchStatus();
        }

        // updateSearchTitleViews has just cleared CENTER_IN_PARENT and set a left margin from
        // measured widths; at the top the centering rule is put back so the hint centers by layout
        // rather than by arithmetic.
        if (factor == 0f) {
            updateSearchTitleView();
        }
    }

    /**
     * Difference of two dimensions; unlike the search bar's own top margin it does not add the
     * status bar height.
     */
    public int getSearchViewTop() {
        return getResources().getDimensionPixelSize(R.dimen.coupon_search_title_high)
                - getResources().getDimensionPixelSize(R.dimen.coupon_search_view_top_start);
    }

    /**
     * Same colors as the shrunk state but without the shadow or status tint; any later
     * onScrollChanged overwrites them. The cast assumes coupon_main_search_bg, set in
     * setSearchViewByStyle, inflates to a GradientDrawable, otherwise it throws
     * ClassCastException.
     */
    public void setCategoryPageStatus() {
        setBackgroundDrawable(getResources().getDrawable(R.color.white));
        GradientDrawable drawable = (GradientDrawable) mSearchBackView.getBackground();
        if (drawable != null) {
            drawable.setColor(Utils.parseColor("#F0F0F0", "ff"));
        }
    }

    public int getMaxY() {
        return mMaxY;
    }

    private void updateHotWordsView(int l) {
        // Fades linearly over the first HOT_WORDS_VIEW_HEIGHT pixels: with a height of 40 and l =
        // 10 the alpha is 30/40 = 0.75; beyond it stays 0.
        if (l <= HOT_WORDS_VIEW_HEIGHT) {
            mHotWordsView.setAlpha((float) (HOT_WORDS_VIEW_HEIGHT - l) / HOT_WORDS_VIEW_HEIGHT);
        } else {
            mHotWordsView.setAlpha(0f);
        }
        // Words are tappable only at the very top, so a faded strip cannot catch clicks.
        if (l == 0) {
            Utils.setViewAndChildrenEnabled(mHotWordsView, true);
        } else {
            Utils.setViewAndChildrenEnabled(mHotWordsView, false);
        }
    }

    private boolean canUpdateHotWordsView(CouponHotWordBean hotWordBean) {
        return hotWordBean != null && hotWordBean.getHotWords() != null && !hotWordBean.getHotWords().isEmpty();
    }

    private void updateTitleViewHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // New height is the hot-word header height plus the status bar, replacing whatever height
        // the parent gave.
        params.height = getResources().getDimensionPixelSize(R.dimen.coupon_search_title_hotword_high) + mStatusHeight;
        setLayoutParams(params);
    }

    private void updateSearchTitleView() {
        // addRule(verb) sets the rule to TRUE without clearing other rules.
        setTitleViewRelativeLayoutRule(CENTER_IN_PARENT);
    }

    private void setStatusHeight() {
        // Every top margin below adds mStatusHeight, so before KitKat the content starts at the
        // top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusHeight = Utils.getStatusBarHeight(getContext());
        } else {
            mStatusHeight = 0;
        }
    }

    private void addBgView() {
        mBgView = new View(getContext());
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SEARCH_VIEW_HEIGHT);
        // Index 0 puts it behind every later child; it only gets a drawable in the banner style.
        addView(mBgView, 0, params);
    }

    private void addStatusBackgroundView(Context context) {
        mStatusBackgroudView = new View(context);
        // Starts transparent; only the shrunk state raises it to opaque, and only when
        // ImmersionBar reports no dark status bar font support.
        mStatusBackgroudView.setAlpha(0);
        mStatusBackgroudView.setBackgroundColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams statuParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mStatusHeight);
        statuParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mStatusBackgroudView, statuParams);
    }

    private void addTitleImageView(Context context) {
        // 25dp tall, 5dp under the status bar; the MATCH_PARENT width is replaced in onLayout, and
        // it stays INVISIBLE until updateTitle gets a picture.
        int titleHeight = Utils.dip2px(25);
        int titleTopMargin = Utils.dip2px(5);
        mTitleImageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        params.topMargin = titleTopMargin + mStatusHeight;
        params.addRule(CENTER_HORIZONTAL);
        mTitleImageView.setLayoutParams(params);
        mTitleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mTitleImageView, params);
        mTitleImageView.setVisibility(View.INVISIBLE);
    }

    private void addCampaignContainerView(Context context) {
        // Both rows share a 35dp height.
        int height = Utils.dip2px(35);
        addRightCampaignContainer(context, height);
        addLeftCampaignContainer(context, height);
    }

    private void addSearchView(Context context) {
        // Inflated with a null parent, so the root's XML layout params are dropped and replaced by
        // the ones built here; the search background is then stretched to fill the bar with zero
        // margins.
        mSearchView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.coupon_main_search_bar, null);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SEARCH_VIEW_HEIGHT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_left_start);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_right_start);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_view_top_start) + mStatusHeight;
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mSearchView.setLayoutParams(params);
        mSearchBackView = mSearchView.findViewById(R.id.search_bg);
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) mSearchBackView.getLayoutParams();
        backParams.height = LayoutParams.MATCH_PARENT;
        backParams.leftMargin = 0;
        backParams.rightMargin = 0;
        backParams.topMargin = 0;
        backParams.bottomMargin = 0;
        mSearchBackView.setLayoutParams(backParams);
        mSearchView.findViewById(R.id.title_bg2).setVisibility(View.GONE);
        // The hint starts centered both ways with a 10dp left margin; updateSearchTitleViews later
        // clears the centering while scrolling.
        TextView viewById = (TextView) mSearchView.findViewById(R.id.tv_search_hint);
        RelativeLayout.LayoutParams params1 = (LayoutParams) viewById.getLayoutParams();
        params1.leftMargin = Utils.dip2px(10);
        params1.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        params1.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        viewById.setLayoutParams(params1);
        addView(mSearchView, params);
    }

    private void addShadowView() {
        // 2dp shadow pinned to the bottom, visible only in the shrunk state.
        mShadowView = new View(getContext());
        mShadowView.setBackgroundResource(R.drawable.shadow_title);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(2));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mShadowView, lp);
    }

    private void addHotWordsView(Context context) {
        // Bottom-anchored with the same side margins as the search bar's start position; GONE
        // until updateHotWords accepts a bean.
        mHotWordsView = new HotWordsView(context);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, HOT_WORDS_VIEW_HEIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_hot_words_bottom);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_left_start);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_right_start);
        addView(mHotWordsView, params);
        mHotWordsView.setVisibility(View.GONE);
    }

    private void addRightCampaignContainer(Context context, int height) {
        int rightMargin = Utils.dip2px(7.5f);
        // Scale type 2, 30 by 30 children and spacing 7 are passed to CampaignContainerView as
        // they stand; the row sits under the status bar at the right edge and stays GONE until
        // updateHeaderViews finds entries.
        mCampaignContainerRight = (CampaignContainerView) LayoutInflater.from(context)
                .inflate(R.layout.layout_pano_title_activity_layout, null);
        mCampaignContainerRight.setChildImgScaleType(2);
        mCampaignContainerRight.setChildWidthAndHeight(30, 30);
        mCampaignContainerRight.setSpace(7);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = mStatusHeight;
        params.rightMargin = rightMargin;
        addView(mCampaignContainerRight, params);
        mCampaignContainerRight.setVisibility(View.GONE);
    }

    private void addLeftCampaignContainer(Context context, int height) {
        int leftMargin = Utils.dip2px(7.5f);
        // Mirror of the right row on the left edge; updateLeftCampaignContainer fades it out
        // during the first 10dp of scroll.
        mCampaignContainerLeft = (CampaignContainerView) LayoutInflater.from(context)
                .inflate(R.layout.layout_pano_title_activity_layout, null);
        mCampaignContainerLeft.setChildImgScaleType(2);
        mCampaignContainerLeft.setChildWidthAndHeight(30, 30);
        mCampaignContainerLeft.setSpace(7);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = mStatusHeight;
        params.leftMargin = leftMargin;
        addView(mCampaignContainerLeft, params);
        mCampaignContainerLeft.setVisibility(View.GONE);
    }

    private void setSearchViewByStyle() {
        // mTitleView is the search hint TextView, not the title image; setSearchHintText replaces
        // the default text set here.
        mTitleView = (TextView) mSearchView.findViewById(R.id.tv_search_hint);

        mSearchBackView.setBackgroundResource(R.drawable.coupon_main_search_bg);
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.icon_pano_search_black), null, null, null);
        mTitleView.setTextColor(Utils.parseColor("#888888", "ff"));
        mTitleView.setText("搜索商品名称");
        mSearchBackView.setAlpha(1);
        mTitleView.setTextSize(13);
    }

    private void setShrinkStatus() {
        // Shrunk look: opaque status tint, white header, shadow shown, right row in its
        // updateViewState(true) state and a grey search box.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            mStatusBackgroudView.setAlpha(1);
        }
        setBackgroundDrawable(getResources().getDrawable(R.color.white));
        mShadowView.setVisibility(View.VISIBLE);
        mCampaignContainerRight.updateViewState(true);
        GradientDrawable drawable = (GradientDrawable) mSearchBackView.getBackground();
        if (drawable != null) {
            drawable.setColor(Utils.parseColor("#F0F0F0", "ff"));
        }
    }

    private void setStretchStatus() {
        // Stretched look: the downloaded background if one arrived, else coupon_title_color;
        // shadow hidden and a white search box.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            mStatusBackgroudView.setAlpha(0);
        }
        if (mDefaultBgDrawable == null) {
            setBackgroundDrawable(getResources().getDrawable(R.color.coupon_title_color));
        } else {
            setBackgroundDrawable(mDefaultBgDrawable);
        }
        mShadowView.setVisibility(View.GONE);
        mCampaignContainerRight.updateViewState(false);
        GradientDrawable drawable = (GradientDrawable) mSearchBackView.getBackground();
        if (drawable != null) {
            drawable.setColor(Utils.parseColor("#FFFFFF", "ff"));
        }
    }

    private void updateSearchTitleViews(float factor) {
        // Clearing CENTER_IN_PARENT lets the left margin take effect.
        LayoutParams layoutParams = (LayoutParams) mTitleView.getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT, 0);
        int titleWidth = mTitleView.getWidth();
        int searchViewWidth = mSearchView.getWidth();
        // Example: bar 300px and hint 100px give left = 100; with factor 0.5 and 11dp = 33px the
        // margin becomes 100 + (33 - 100) * 0.5 = 66.5, cast to 66. Before the first layout both
        // widths are 0, so left is 0.
        int left = (searchViewWidth - titleWidth) / 2;
        layoutParams.leftMargin = (int) (left + (Utils.dip2px(11) - left) * factor);
        mTitleView.setLayoutParams(layoutParams);
    }

    private void updateSearchView(float factor) {
        LayoutParams layoutParams = (LayoutParams) mSearchView.getLayoutParams();
        int startLeftMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_left_start);
        int endLeftMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_left_end);
        // Fourth root of factor makes the left margin move fast early: factor 0.0625 already
        // covers half the distance.
        layoutParams.leftMargin = (int) (startLeftMargin + (endLeftMargin - startLeftMargin) * Math.sqrt(Math.sqrt(factor)));

        int startRightMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_right_start);
        // The end right margin follows the right row's measured width plus 15dp, so the bar stops
        // beside the icons; the eighth root (about 0.707 at factor 0.0625) moves it faster still.
        int endRightMargin = mCampaignContainerRight.getWidth() + Utils.dip2px(15);
        layoutParams.rightMargin = (int) (startRightMargin + (endRightMargin - startRightMargin) * Math.sqrt(Math.sqrt(Math.sqrt(factor))));

        int startTopMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_view_top_start) + mStatusHeight;
        int endTopMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_view_top_end) + mHotWordHigh + mStatusHeight;
        // Top margin and height move linearly; the end top adds mHotWordHigh once hot words are
        // shown.
        layoutParams.topMargin = (int) (startTopMargin + (endTopMargin - startTopMargin) * factor);

        int startSearchHigh = getResources().getDimensionPixelSize(R.dimen.coupon_search_high_start);
        int endSearchHigh = getResources().getDimensionPixelSize(R.dimen.coupon_search_high_end);
        layoutParams.height = (int) (startSearchHigh + (endSearchHigh - startSearchHigh) * factor);
        mSearchView.setLayoutParams(layoutParams);
    }

    private void updateRightCampaignContainer(float factor) {
        LayoutParams params = (LayoutParams) mCampaignContainerRight.getLayoutParams();
        int startTopMargin = mStatusHeight;
        // Moves linearly from just under the status bar to its end offset, which also includes
        // mHotWordHigh.
        int endTopMargin = getResources().getDimensionPixelSize(R.dimen.coupon_search_campaign_top_end) + mHotWordHigh + mStatusHeight;
        params.topMargin = (int) (startTopMargin + (endTopMargin - startTopMargin) * factor);
        mCampaignContainerRight.setLayoutParams(params);
    }

    private void updateLeftCampaignContainer(int l) {
        // Fades over 10dp: with 10dp = 30px and l = 15 the alpha is 0.5.
        int endy = Utils.dip2px(10);
        if (l <= endy) {
            mCampaignContainerLeft.setAlpha((float) (endy - l) / endy);
        } else {
            mCampaignContainerLeft.setAlpha(0f);
        }
        //如果位于最顶端，设置左侧浮标可点击
        if (l == 0) {
            Utils.setViewAndChildrenEnabled(mCampaignContainerLeft, true);
        } else {
            Utils.setViewAndChildrenEnabled(mCampaignContainerLeft, false);
        }
    }

    public void updateMessage(SuperInfoBean infoBean, EntryCoupleBean couple) {
        // Both rows receive the same beans.
        mCampaignContainerRight.updateRedPoint(infoBean, couple);
        mCampaignContainerLeft.updateRedPoint(infoBean, couple);
    }

    public void updateActionImageOnly() {
        mCampaignContainerRight.updateActionImageOnly();
        mCampaignContainerLeft.updateActionImageOnly();
    }

    /**
     * A null background does nothing and keeps any earlier mDefaultBgDrawable.
     */
    private void updateBackground(ImageBean background) {
        if (background != null) {
            ImageUtil.with(getContext()).loadImage(background.getUrl(), new ImageListener() {
                @Override
                public void onStart(ImageJob job) {
                    // The job is stored in this view's tag; onSuccess compares it so an older
                    // download finishing after a newer request is dropped. Other code using this
                    // view's tag would break that check.
                    setTag(job);
                }

                @Override
                public void onSuccess(ImageData imageData, ImageJob job, boolean isSyncLoad) {
                    if (getTag() != job) {
                        return;
                    }
                    // Kept so the stretched state can reapply it after a shrink turned the header
                    // white.
                    mDefaultBgDrawable = imageData.getDrawable();
                    setBackgroundDrawable(imageData.getDrawable());
                }

                @Override
                public void onError(ImageError error, ImageJob job) {

                }
            });
        }
    }

    private void updateTitle(final SearchTitleBean title) {
        // Without a picture the image keeps its current visibility; each call with one replaces
        // the click listener.
        if (title != null && title.getPic() != null) {
            mTitleImageView.setVisibility(View.VISIBLE);
            ImageUtil.with(getContext())
                    .displayImage(mTitleImageView, title.getPic().getUrl());
            mTitleImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs only when the context is an Activity and the bean carries an
                    // action.
                    if (getContext() instanceof Activity && title.getAction() != null) {
                        Utils.doAction((Activity) getContext(), title.getAction(), null);
                    }
                }
            });
        }
    }

    /**
     * These fixed margins hold only until the next onScrollChanged, whose updateSearchView
     * recomputes them.
     */
    public void setNoCampaignStyle() {
        mCampaignContainerRight.setVisibility(View.GONE);
        mCampaignContainerLeft.setVisibility(View.GONE);
        mTitleImageView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (LayoutParams) mSearchView.getLayoutParams();
        params.leftMargin = Utils.dip2px(20);
        params.rightMargin = Utils.dip2px(20);
        params.topMargin = Utils.dip2px(6) + mStatusHeight;
        params.bottomMargin = Utils.dip2px(10);
        mSearchView.setLayoutParams(params);
        setTitleViewRelativeLayoutRule(ALIGN_PARENT_LEFT);
    }

    private void setTitleViewRelativeLayoutRule(int verb) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mTitleView.getLayoutParams();
        layoutParams.addRule(verb);
        mTitleView.setLayoutParams(layoutParams);
    }

    public void setSearchHintText(String searchHint) {
        mTitleView.setText(searchHint);
    }

    /**
     * Chooses between a transparent header over the titel_bg drawable and a solid
     * coupon_title_color header.
     */
    private void setHasBanner(boolean b) {
        if (b) {
            setSearchViewWithBanner(b);
        } else {
            setSearchViewWithNoBanner(b);
        }
    }

    private void setSearchViewWithBanner(boolean b) {
        GradientDrawable drawable = (GradientDrawable) mSearchBackView.getBackground();
        if (drawable != null) {
            drawable.setColor(Utils.parseColor("#FFFFFF", "ff"));
        }
        setBackgroundColor(mStartViewColor);
        mBgView.setBackgroundDrawable(getResources().getDrawable(R.drawable.titel_bg));
        mShadowView.setVisibility(View.GONE);
        mStatusBackgroudView.setAlpha(0);
        // Inside this branch b is true, so both rows get mMaxDist.
        mCampaignContainerRight.updateViewState(!b || mMaxDist);
        mCampaignContainerLeft.updateViewState(!b || mMaxDist);
    }

    private void setSearchViewWithNoBanner(boolean b) {
        GradientDrawable drawable = (GradientDrawable) mSearchBackView.getBackground();
        if (drawable != null) {
            drawable.setColor(Utils.parseColor("#FFFFFF", "ff"));
        }
        setBackgroundColor(getResources().getColor(R.color.coupon_title_color));
        mBgView.setBackgroundDrawable(null);
        mShadowView.setVisibility(View.GONE);
        mStatusBackgroudView.setAlpha(0);
        mCampaignContainerRight.updateViewState(false);
        mCampaignContainerLeft.updateViewState(false);
    }

    public void setSearchClickListener(OnClickListener listener) {
        mSearchBackView.setOnClickListener(listener);
    }

    public void setButtonClickListener(OnClickListener listener) {
        mCampaignContainerRight.setButtonClickListener(listener);
        mCampaignContainerLeft.setButtonClickListener(listener);
    }

    public void setHotWordClickListener(HotWordsView.OnHotWordClickListener l) {
        mHotWordsView.setOnHotWordClickListener(l);
    }


    /**
     * The row is VISIBLE only when the container's own update returns true.
     */
    private void updateCampaignViews(List<EntryCoupleBean> list, CampaignContainerView campaignView, boolean isHeader,
                                     boolean isRightView, CampaignContainerView.CampaignCallback callback) {
        if (campaignView.updateCampaignViews(list, false, isHeader, callback, isRightView)) {
            campaignView.setVisibility(View.VISIBLE);
        } else {
            campaignView.setVisibility(View.GONE);
        }
    }

    /**
     * Title image width is the screen width minus twice the wider side row plus 7.5dp: 1080
     * screen, rows 200 and 150, 7.5dp = 22px give 1080 - 2 * 222 = 636, so the centered image
     * clears both rows.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LayoutParams layoutParams = (LayoutParams) mTitleImageView.getLayoutParams();
        int leftViewWidth = Math.max(mCampaignContainerLeft.getWidth(), mCampaignContainerRight.getWidth()) + Utils.dip2px(7.5f);
        // setLayoutParams requests another layout, so it is called only when the width changes to
        // avoid a layout loop.
        if (layoutParams.width != VelronoApplication.SCREEN_WIDTH - leftViewWidth * 2) {
            layoutParams.width = VelronoApplication.SCREEN_WIDTH - leftViewWidth * 2;
            mTitleImageView.setLayoutParams(layoutParams);
        }
    }
}
