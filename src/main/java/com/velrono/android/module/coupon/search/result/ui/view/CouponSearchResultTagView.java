/*
 * Draws one line of text as a custom View, shortened with "..." so it fits the width inside the
 * horizontal padding. The constructor reads the starting text, size, color and ellipsis mode from
 * attributes, and the setters change them and request a new layout. onMeasure computes the fitted
 * string once into mDrawText. onDraw only paints that cached string, centered both ways, so a new
 * text reaches the screen only after a measure pass.
 */
package com.velrono.android.module.coupon.search.result.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velrono.android.application.FLGlobalVariables;
import com.velrono.android.basicarc.manager.FontManager;
import com.velrono.android.lib.R;

public class CouponSearchResultTagView extends View {
	
	public static final String TAG = CouponSearchResultTagView.class.getSimpleName();

	protected static final String ELLIPSIS_NORMAL = "...";
	
	/**
	 * getFitText recognizes only these two ellipsis modes; any other value, including one set
	 * through the XML attribute, makes it return null, so nothing is drawn.
	 */
	private static final int ELLIPSIZE_MIDDLE = 1;
	private static final int ELLIPSIZE_END = 2;
	
	private CharSequence mText;
	private float mTextSize;
	private int mTextColor;
	private int mEllipsize;
	
    private TextPaint mTextPaint;
    /**
     * Reused by onDraw to hold the text bounds, so drawing allocates no new Rect on each frame.
     */
    private Rect mTempRect = new Rect();
    
    /**
     * Fitted text written by onMeasure and read by onDraw; null means not even one character plus
     * the ellipsis fits, and onDraw then draws nothing.
     */
    private String mDrawText;

    /*构造函数*/
    public CouponSearchResultTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponSearchResultTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styleable array is recycled below, before the read values are used, and must not be
        // touched after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainSearchTagView);
        // The 13sp default size below is cast to int, which drops the fraction: at a scaled
        // density of 2.75 it becomes 35.75 and then 35 px.
        mText = ta.getText(R.styleable.MainSearchTagView_mstv_text);
        //默认字体大小为13sp
        mTextSize = ta.getDimension(
        		R.styleable.MainSearchTagView_mstv_textSize, 
        		(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mTextColor = ta.getColor(R.styleable.MainSearchTagView_mstv_textColor, Color.BLACK);
        mEllipsize = ta.getInt(R.styleable.MainSearchTagView_mstv_ellipsize, ELLIPSIZE_MIDDLE);
        ta.recycle();
        
        // Null text becomes empty so that onMeasure can call toString without a null check.
        if (mText == null) {
        	mText = "";
        }
        
        initTextPaint();
    }
    
    private void initTextPaint() {
        /*将Paint对象设为ANTI_ALIAS模式*/
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.density = getResources().getDisplayMetrics().density;
        
        try {
            // The typeface is cached in a shared static field, so it is loaded once and then
            // reused by every instance; any exception while loading leaves the paint on its
            // default typeface.
            if (FLGlobalVariables.tf == null) {
                FLGlobalVariables.tf = FontManager.VelronoFont.getFont(FontManager.FontType.TANG_GBK);
            }
            mTextPaint.setTypeface(FLGlobalVariables.tf);
        } catch (Exception e) {
        }
    }
    
    /**
     * requestLayout is what counts here, because mDrawText is only recomputed in onMeasure;
     * invalidate alone would redraw the old fitted string.
     */
    public void setText(String text) {
    	//设置文本内容
    	mText = text;
    	//空文本，转换成空字符
    	if (mText == null) {
    		mText = "";
    	}
    	//触发View的重新布局和重绘制
        requestLayout();
        invalidate();
    }

    public void setEllipsize(int ellipsize) {
    	// Only ELLIPSIZE_MIDDLE or ELLIPSIZE_END is accepted here.
    	if (ellipsize != ELLIPSIZE_MIDDLE && ellipsize != ELLIPSIZE_END) {
    		throw new IllegalArgumentException();
    	}
    	//配置文本的省略号位置参数
    	mEllipsize = ellipsize;
        //触发View的重新布局和重绘制
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
    	//配置文本的颜色
    	mTextColor = color;
    	mTextPaint.setColor(mTextColor);
    	//触发View的重新布局和重绘制
        requestLayout();
        invalidate();
    }
    
    /**
     * The value goes straight to Paint.setTextSize, so it is taken in pixels, not sp.
     */
    public void setTextSize(float scaledSize) {
    	float textSize = scaledSize;
    	mTextSize = textSize;
    	mTextPaint.setTextSize(mTextSize);
    	//触发View的重新布局和重绘制
        requestLayout();
        invalidate();
    }

    /*测量后根据可用宽度计算需要绘制的文本*/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The available width excludes horizontal padding; getFitText keeps a candidate only if it
        // is strictly narrower than this.
        int viewWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        
        mDrawText = getFitText(mText.toString(), mEllipsize, viewWidth, mTextPaint);
    }
    
    /*将文本画在Canvas上（固定）+ 省略号*/
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    	mTextPaint.setTextAlign(Paint.Align.LEFT);

        //获取View的尺寸、padding值
    	int contentWidth = getWidth();
        int contentHeight = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        //无绘制文本则不绘制
        String drawText = mDrawText;
        if (drawText == null) {
            return;
        }
        //测量文本的宽高
        mTextPaint.getTextBounds(drawText, 0, drawText.length(), mTempRect);
        
        // With the font metrics, where top is negative and bottom positive, the baseline centers
        // the line box in the padded height: for height 40, no padding, top -30 and bottom 8, (40
        // - 8 - 30) >> 1 = 1, plus 30 gives 31, so the glyphs span 1 to 39. The x below binds the
        // shift after the subtraction: an inner width of 200 and text width 120 give paddingLeft +
        // 40.
        Paint.FontMetricsInt fontInt = mTextPaint.getFontMetricsInt();
        int baseline = ((contentHeight - paddingTop - paddingBottom)
                - fontInt.bottom + fontInt.top) >> 1;
        // 这个是最重要的，决定了文字的位置  
        baseline += paddingTop - fontInt.top;
                
        //计算文本绘制坐标
        float x = paddingLeft + ((contentWidth - paddingLeft - paddingRight) - mTempRect.width() >> 1);
        //绘制文本
        canvas.drawText(mDrawText, x, baseline, mTextPaint);
    }
    
    /**
     * Returns the text itself if it fits. Otherwise it grows a candidate one character at a time,
     * measuring each one, and returns the last candidate narrower than lineWidth.
     */
    private String getFitText(String text, int enlipseTtpe, int lineWidth, Paint paint) {
        String ellipsisString = null;
        
        if (text == null || paint == null) {
            return null;
        }
        
        if (paint.measureText(text) < lineWidth) {
            return text;
        }

        int len = text.length();
        
        // Text of three characters or fewer that still does not fit becomes the bare ellipsis, and
        // that ellipsis is not measured.
        if (len <= ELLIPSIS_NORMAL.length()) {
            return ELLIPSIS_NORMAL;
        }
        
        if (enlipseTtpe == ELLIPSIZE_END) {
            // End mode tries "a...", "ab...", and so on, and stops at the first candidate that is
            // too wide.
            for (int idx = 0; idx < text.length();) {
                String temp = text.substring(0, ++idx) + ELLIPSIS_NORMAL;
                if (paint.measureText(temp) < lineWidth) {
                    ellipsisString = temp;
                } else {
                    break;
                }
            }
        } else if (enlipseTtpe == ELLIPSIZE_MIDDLE) {
            // Middle mode keeps equal head and tail counts. For "abcdefgh" it tries "a...h",
            // "ab...gh", up to "abcd...efgh", and stops at the first candidate that is too wide.
            for (int idx2 = 0; idx2 < len / 2;) {
                String temp = text.substring(0, ++idx2) + ELLIPSIS_NORMAL
                        + text.substring(len - idx2);

                if (paint.measureText(temp) < lineWidth) {
                    ellipsisString = temp;
                } else {
                    break;
                }
            }
        }
        
        return ellipsisString;
    }
}
