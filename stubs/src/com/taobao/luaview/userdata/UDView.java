// Stand-in for LuaView's script views (Label(), Image()): a real Android view with the calls that scripts make on it.
package com.taobao.luaview.userdata;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.luaj.vm2.LuaValue;

/**
 * A view that a script made; the stand-in LuaView lays its script views out in one centred column,
 * in the order the script made them. Sizes and margins are in dp, font sizes in sp.
 */
public class UDView {

    private final View mView;

    public UDView(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    public UDView text(String text) {
        ((TextView) mView).setText(text);
        return this;
    }

    public UDView textColor(int rgb) {
        ((TextView) mView).setTextColor(0xFF000000 | rgb);
        return this;
    }

    public UDView fontSize(float sp) {
        ((TextView) mView).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** A picture of the host app's drawables by name. */
    public UDView image(String name) {
        int id = mView.getResources().getIdentifier(name, "drawable", mView.getContext().getPackageName());
        if (id != 0) {
            ((ImageView) mView).setImageResource(id);
        }
        return this;
    }

    public UDView size(int width, int height) {
        LinearLayout.LayoutParams params = params();
        params.width = dp(width);
        params.height = dp(height);
        mView.setLayoutParams(params);
        return this;
    }

    public UDView marginTop(int top) {
        LinearLayout.LayoutParams params = params();
        params.topMargin = dp(top);
        mView.setLayoutParams(params);
        return this;
    }

    /** The script function that a tap on the view calls. */
    public UDView callback(final LuaValue function) {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                function.call();
            }
        });
        return this;
    }

    private LinearLayout.LayoutParams params() {
        return (LinearLayout.LayoutParams) mView.getLayoutParams();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mView.getResources().getDisplayMetrics());
    }
}
