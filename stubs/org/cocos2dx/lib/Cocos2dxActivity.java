/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: no GL view and no Lua run here. It keeps
 * what the game host calls: the GL-thread hop (the UI thread here), the back key that goes to
 * backButtonClick, and the drag button, which stays where it is placed whatever cloudMove says.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Cocos2dxActivity extends Activity {
    private ImageView dragButton;

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** The engine calls this when the back key goes down and when the drag button is tapped. */
    public void backButtonClick() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backButtonClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDrabuttonAndShow(Bitmap bitmap, int cloudMove, int width) {
        if (dragButton == null) {
            dragButton = new ImageView(this);
            dragButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backButtonClick();
                }
            });
            addContentView(dragButton, new FrameLayout.LayoutParams(width, width));
        }
        dragButton.getLayoutParams().width = width;
        dragButton.getLayoutParams().height = width;
        if (bitmap != null) {
            dragButton.setImageBitmap(bitmap);
        } else {
            dragButton.setImageDrawable(new ColorDrawable(Color.rgb(230, 126, 34)));
        }
        dragButton.setVisibility(View.VISIBLE);
        dragButton.requestLayout();
    }

    public void disShowDragbutton() {
        if (dragButton != null) {
            dragButton.setVisibility(View.GONE);
        }
    }
}
