package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.Entry;
import com.velrono.android.basicarc.model.bean.EntryLayoutBean;
import com.velrono.android.basicarc.model.bean.EntryLayoutConfig;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.util.RouterParams;
import com.velrono.android.basicarc.util.RouterUtils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷入口组：按入口布局（EntryLayoutConfig 中每项的 "x,y,w,h" 坐标，以 size 的宽高为画布）
 * 摆放入口，每个入口为图标加名称，点击打开入口链接
 */
public class EntryGroupView extends ViewGroup {

    /** 入口区域之间的留白颜色 */
    public static int spaceColor = Color.parseColor("#F5F5F5");

    private static final float DEFAULT_CANVAS_WIDTH = 750f;
    private static final float DEFAULT_CANVAS_HEIGHT = 180f;

    private final List<float[]> mFrames = new ArrayList<>();
    private float mCanvasWidth = DEFAULT_CANVAS_WIDTH;
    private float mCanvasHeight = DEFAULT_CANVAS_HEIGHT;
    private com.velrono.android.basicarc.interfaces.OnClickListener mItemOnClickListener;

    public EntryGroupView(Context context) {
        this(context, null);
    }

    public EntryGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemOnClickListener(com.velrono.android.basicarc.interfaces.OnClickListener listener) {
        mItemOnClickListener = listener;
    }

    /**
     * 按第一页布局显示
     */
    public void updateView(EntryList entryList) {
        EntryLayoutConfig config = null;
        if (entryList != null && entryList.getPages() != null && !entryList.getPages().isEmpty()) {
            config = entryList.getPages().get(0);
        } else if (entryList != null) {
            config = entryList.getLayout();
        }
        show(entryList, config);
    }

    /**
     * 按 id 为 folderId 的文件夹布局显示
     */
    public void updateViewByFolderId(EntryList entryList, int folderId) {
        EntryLayoutConfig config = null;
        if (entryList != null && entryList.getFolders() != null) {
            for (EntryLayoutConfig folder : entryList.getFolders()) {
                if (folder != null && folder.getId() == folderId) {
                    config = folder;
                    break;
                }
            }
        }
        show(entryList, config);
    }

    private void show(EntryList entryList, EntryLayoutConfig config) {
        removeAllViews();
        mFrames.clear();
        if (entryList == null || config == null || config.getList() == null) {
            requestLayout();
            return;
        }
        float[] size = parseSize(config.getSize());
        mCanvasWidth = size[0];
        mCanvasHeight = size[1];
        if (!TextUtils.isEmpty(config.getBg_color())) {
            try {
                setBackgroundColor(Color.parseColor(config.getBg_color()));
            } catch (IllegalArgumentException e) {
                // 颜色格式不对时保持原背景
            }
        }
        for (EntryLayoutBean bean : config.getList()) {
            if (bean == null) {
                continue;
            }
            float[] frame = EntryLayoutBean.getFloatQuadruple(bean.getFrame());
            Entry entry = findEntry(entryList, bean.getId());
            if (frame == null || entry == null) {
                continue;
            }
            mFrames.add(frame);
            addView(createEntryView(entry));
        }
        requestLayout();
    }

    private static float[] parseSize(String size) {
        float[] result = {DEFAULT_CANVAS_WIDTH, DEFAULT_CANVAS_HEIGHT};
        if (TextUtils.isEmpty(size)) {
            return result;
        }
        String[] parts = size.replace("{", "").replace("}", "").split(",");
        try {
            if (parts.length >= 2) {
                result[0] = Float.parseFloat(parts[0].trim());
                result[1] = Float.parseFloat(parts[1].trim());
            }
        } catch (NumberFormatException e) {
            return new float[]{DEFAULT_CANVAS_WIDTH, DEFAULT_CANVAS_HEIGHT};
        }
        if (result[0] <= 0) {
            result[0] = DEFAULT_CANVAS_WIDTH;
        }
        return result;
    }

    private static Entry findEntry(EntryList entryList, int id) {
        if (entryList.getEntry_list() == null) {
            return null;
        }
        for (Entry entry : entryList.getEntry_list()) {
            if (entry != null && entry.getId() == id) {
                return entry;
            }
        }
        return null;
    }

    private View createEntryView(final Entry entry) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = (int) (36 * density);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        if (!TextUtils.isEmpty(entry.getPic())) {
            new VelronoImageHandler(getContext()).displayImage(icon, entry.getPic(), -1, 3, 0, true);
        }

        TextView name = new TextView(getContext());
        name.setText(entry.getName());
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(0xFF333333);
        cell.addView(name, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entry.getUrl())) {
                    RouterParams params = new RouterParams.Builder().setContext(getContext())
                            .setUrl(entry.getUrl()).build();
                    RouterUtils.openAllScheme(params);
                }
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onClick();
                }
            }
        });
        return cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float scale = width / mCanvasWidth;
        int height = getChildCount() == 0 ? 0 : (int) (mCanvasHeight * scale);
        for (int i = 0; i < getChildCount() && i < mFrames.size(); i++) {
            float[] f = mFrames.get(i);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec((int) (f[2] * scale), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (f[3] * scale), MeasureSpec.EXACTLY));
            height = Math.max(height, (int) ((f[1] + f[3]) * scale));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float scale = (r - l) / mCanvasWidth;
        for (int i = 0; i < getChildCount() && i < mFrames.size(); i++) {
            float[] f = mFrames.get(i);
            int left = (int) (f[0] * scale);
            int top = (int) (f[1] * scale);
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
