/*
 * Static helpers for Android views: setters that skip repeated updates by caching the last value
 * in the view tag, screen-width and platform-version checks, red highlighting of a pattern match
 * in text, clipboard copy and read that branch on API level 11, rounded-corner bitmap masking,
 * text-width measuring and an on-screen visibility test. The only shared state is an atomic flag
 * that textViewCopy raises and getAndResetClipboardFlag reads and clears. Together they let
 * callers tell whether the latest clipboard write came from this code.
 */
package com.velrono.android.base.general.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
    /**
     * Raised by textViewCopy or setClipboardSet and read-and-cleared by getAndResetClipboardFlag;
     * being atomic, a copy on one thread and a check on another cannot lose the update.
     */
    private static AtomicBoolean sClipboardSet = new AtomicBoolean(false);

    
    /**
     * Sets the background only when the integer stored in the view tag differs from tag, then
     * stores tag there, so repeated calls with the same tag skip the work. The tag must be null or
     * an Integer because it is cast. setVelronoTextColor uses the same tag slot, so on one view
     * the two overwrite each other's cached value.
     */
    public static void setVelronoBackgroundDrawable(View view,Drawable background,int tag){
		Object currentTag = view.getTag();
		if(currentTag == null|| ((Integer)currentTag).intValue()!= tag){
			view.setBackgroundDrawable(background);
			view.setTag(tag);
		}
    	
    }
    
    /**
     * Same tag-cache scheme as setVelronoBackgroundDrawable, with the colour itself as the key:
     * calling twice with 0xFF000000 applies the colour once, and the second call finds the
     * matching tag and does nothing.
     */
    public static void setVelronoTextColor(TextView textView, int textColor){
		Object currentTag = textView.getTag();
		if(currentTag == null|| ((Integer)currentTag).intValue()!= textColor){
			textView.setTextColor(textColor);
			textView.setTag(textColor);
		}
    	
    }
    
    /**
     * 获取屏幕宽度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
    	Display display = null;
    	// From API 11 the display comes from the window service, so any Context works; below that
    	// the context is cast to Activity, which must hold on those versions.
    	if (hasHoneycomb()) {
    		display= ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	} else {
    		display = ((Activity) context).getWindowManager().getDefaultDisplay();
    	}
		return display.getWidth();
    }

    /**
     * Check if platform is gingerbread or over
     * @return true if gingerbread or over otherwise false
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Check if platform is honeycomb or over
     * @return true if honeycomb or over otherwise false
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Check if platform is honeycomb mr1 or over
     * @return true if honeycomb mr1 or over otherwise false
     */
    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Check if platform is honeycomb mr2 or over
     * @return true if honeycomb mr2 or over otherwise false
     */
    public static boolean hasHoneycombMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }

    /**
     * Check if platform is ICS or over
     * @return true if ICS or over otherwise false
     */
    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Check if platform is JellyBean or over
     * @return true if JellyBean or over otherwise false
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static Spannable getQQGroupSpannable(Context context , int strId) {
		String str = context.getString(strId);
		if (str == null) {
			return null;
		}
		Spannable sp = new SpannableString(str);
		// Only the first match is highlighted, and its text is located with indexOf, so the span
		// covers the first occurrence of the matched characters in str; when find() fails the
		// string is returned with no colour.
		Pattern p = Pattern.compile("");

		Matcher m = p.matcher(str);
		if (m.find()) {
			String tmp = m.group();
			sp.setSpan(
					new ForegroundColorSpan(Color.RED),
					str.indexOf(tmp),
					str.indexOf(tmp) + tmp.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sp;
	}
	
    /**
     * Same red first-match scheme as getQQGroupSpannable but on a caller-supplied string; context
     * is not used, and a null string returns null rather than an empty Spannable.
     */
    public static Spannable getNumSpannable(Context context,String str) {

		if (str == null) {
			return null;
		}
		Spannable sp = new SpannableString(str);
		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(str);
		if (m.find()) {
			String tmp = m.group();
			sp.setSpan(
					new ForegroundColorSpan(Color.RED),
					str.indexOf(tmp),
					str.indexOf(tmp) + tmp.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sp;
	}
    /**
     * 设置剪贴板内容是否由本应用写入的标志位
     * @param flag
     */
    public static void setClipboardSet(boolean flag) {
    	sClipboardSet.set(flag);
    }
    
    /**
     * Returns the flag and clears it in one atomic step, so after one copy the first call gets
     * true and a second call gets false until the next copy.
     */
    public static boolean getAndResetClipboardFlag() {
    	return sClipboardSet.getAndSet(false);
    }
    /**
     * 集成2版本剪贴板
     * 
     * @param context
     * @param contentView 要复制的文字
     */
    public static void textViewCopy(Context context, CharSequence contentView) {
    	// The flag is raised before the write, even when the clipboard service turns out to be
    	// null and nothing is copied.
    	sClipboardSet.set(true);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {// 当系统版本号小于11时执行当前分支
			android.text.ClipboardManager clip = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clip != null) {
				clip.setText(contentView);
			}
		} else {// 当系统版本号不小于11时执行当前分支
			android.content.ClipboardManager clip = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clip != null) {
				// The clip label is null; only the plain text is stored.
				ClipData clipData = ClipData.newPlainText(null, contentView);
				clip.setPrimaryClip(clipData);
			}
		}

	}
	/**
	 * Returns an empty string when there is no clipboard service, no text or clip, or a null first
	 * item. On API 11 and above only the first item is read, and coerceToText turns non-text items
	 * such as URIs or intents into text.
	 */
	public static String getClipBoard(Context context){
		String clipboardText = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clip = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip != null) {
                if (clip.hasText()) {
                    CharSequence text = clip.getText();
                    clipboardText = text.toString();
                }
            }

        } else {// 当系统版本号不小于11时执行当前分支
            android.content.ClipboardManager clip = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            if (clip != null) {
                if (clip.hasPrimaryClip()) {
                    ClipData data = clip.getPrimaryClip();
                    if (data != null) {
                        if(data.getItemAt(0)==null){
                            return "";
                        }
                        CharSequence text = data.getItemAt(0).coerceToText(context);
                        clipboardText = text.toString();
                        if(!TextUtils.isEmpty(clipboardText)) {
                            return clipboardText;
                        }
                    }
                }
            }
        }
        return clipboardText;

    }
	
   
	
    /**
     * 生成圆角图
     * @param bitmap
     * @param width
     * @param height
     * @return
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int width, int height) {
        // The output has the source bitmap's size; width and height only set the corner radius,
        // which is half the smaller of the two computed in int before widening, so 101 and 200
        // give a radius of 50, and a 200x200 bitmap with 200 and 200 becomes a circle.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = Math.min(width, height)/2;

        paint.setAntiAlias(true);
        // Clears to fully transparent so pixels outside the rounded rectangle stay invisible.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the white rounded rectangle was painted, which
        // cuts the corners off the copy.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
    
    /**
     *  用于预先计算某些VIew显示的文字长度
     * @param tv 要显示文字的视图
     * @param s 要显示的文字
     * @return 文字的宽度
     */
    public static int dynamicSetTextViewWidth(TextView tv, String s){
        Rect width_bs = new Rect();
        // Measures with the TextView's own Paint, so the result follows its current text size and
        // typeface. It is the tight bounding box of the glyphs rather than the advance width, and
        // s must not be null.
        tv.getPaint().getTextBounds(s, 0, s.length(), width_bs); 
        width_bs.height() ; 
        return width_bs.width() ;  
    }
    
    /**
     * 判断一个View是否处在当屏当中
     * @param view
     * @param screenWidth
     * @param screenHeight
     * @return
     */
    public static boolean isViewDisplayOnScreen(final View view, final int screenWidth, final int screenHeight) {
        // Only the view's top-left corner is compared with the screen size; width and height
        // matter only when a coordinate is negative.
        final int[] locations = new int[2];
        view.getLocationOnScreen(locations);

        // 按照坐标分四种情况，View只要有部分显示在屏幕上，则返回true
        if (locations[0] > screenWidth || locations[1] > screenHeight) return false;

        // A corner at or past the origin counts as shown, including one exactly at screenWidth
        // since the earlier test is strict. With a negative coordinate the far edge must reach 0:
        // x of -50 with width 40 gives -10 and returns false, while width 60 gives 10 and returns
        // true.
        if (locations[0] >= 0 && locations[1] >= 0) {
        } else {
            // 一维负向坐标，负向宽度或者高度超出控件本身对应的数值则为完全不显示
            if (locations[0] >= 0 && locations[1] < 0 && locations[1] + view.getHeight() >= 0) {
            } else if (locations[1] >= 0 && locations[0] < 0 && locations[0] + view.getWidth() >= 0) {
            } else if (locations[0] < 0 && locations[1] < 0
                    && locations[0] + view.getWidth() >= 0 && locations[1] + view.getHeight() >= 0) {
            } else return false;
        }

        return true;
    }
}
