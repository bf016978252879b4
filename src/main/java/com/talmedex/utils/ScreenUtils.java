/*
 * Static helpers for screen metrics, dp/sp/pixel conversion, navigation and status bar sizes,
 * orientation and the fullscreen flag. The shared fields density, screenWidth and screenHeight are
 * recomputed by initScreenMetrics at the start of every getter, using the application's default
 * display. Several overloads that take a Context ignore it and defer to those getters. Bar
 * detection compares real display metrics with app-visible metrics, and getNavigationBarHeight
 * builds on hasNavigationBar and getStatusBarHeight.
 */
package com.talmedex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cn.selranix.logtool.LogTool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {
    /**
     * Shared cache written only by initScreenMetrics, which each getter calls before reading it.
     */
    private static float density;
    private static int screenWidth;
    private static int screenHeight;

    private static boolean isSpecialModel() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) return false;
        return model.toUpperCase().contains("") || model.toUpperCase().contains("") ;
    }

    /**
     * Starts from the framework boolean resource config_showNavigationBar when that id resolves. A
     * system property read through reflection can then override it: "1" forces false and "0"
     * forces true. Reflection failures are swallowed and leave the resource-based answer.
     */
    public static boolean hasNavBarConfig(Context ct) {
        // 判断是否存在导航栏
        boolean bRet = false;
        Resources rs = ct.getResources();

        // 获取系统定义的布尔变量
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            bRet = rs.getBoolean(id);// 屏幕上是否实际显示
        }
        try {
            // 获取该类
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // 获取获得的方法
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // 调用
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "");
            if ("1".equals(navBarOverride)) {
                bRet = false;
            } else if ("0".equals(navBarOverride)) {
                bRet = true;
            }
        } catch (Exception e) {
        }

        return bRet;
    }

    public static float dpToPx(Resources res, float dp) {
        // Adds 0.5 for rounding but keeps a float, so callers that cast to int get round-half-up.
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0.
        return dp * res.getDisplayMetrics().density + 0.5f;
    }

    public static float dipToPx(Context context, float dpi) {
        // Returns -1 as a sentinel for a null context, which dipToPxInt then turns into
        // (int)(-0.5) = 0.
        if (context == null) return -1;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpi,context.getResources().getDisplayMetrics());
        }

        public static int dipToPxInt(Context context, float dp) {
        // Rounds half up: 15 dp at density 1.5 is 22.5 px and becomes 23.
        return (int) (dipToPx(context, dp) + 0.5f);
        }

        /**
         * @return the display density
         */
        public static float getDensity() {
          initScreenMetrics();
         return density;
        }

     public static int getNavigationBarHeight(Context context){
        // Real height minus app-visible height also takes in the status bar, so that height is
        // subtracted. For example, 2400 real, 2232 visible and a 72 px status bar give 96.
        if(!hasNavigationBar(context)){
            return 0;
        }
          WindowManager w = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
         Display d = w.getDefaultDisplay();
         DisplayMetrics displayMetrics = new DisplayMetrics();
         d.getRealMetrics(displayMetrics);
         //获取实际的高度
         int a = displayMetrics.heightPixels;
         //重新获取高度
         DisplayMetrics displayMetrics2 = new DisplayMetrics();
         d.getMetrics(displayMetrics2);
        int b = displayMetrics2.heightPixels;
        int height = a - b - getStatusBarHeight(context);
        return height;
     }

        /**
         * @return the real display height in pixels 屏幕高度
         */
        public static int getScreenHeight() {
            initScreenMetrics();
        return screenHeight;
        }

       /**
        * The context is unused, and these overloads return the real-display values refreshed by
        * initScreenMetrics.
        */
       public static int getScreenHeight(Context context) {
                return getScreenHeight();
            }

          public static float getDensityCompat(Context context){
             return getDensity();
         }

           public static int getScreenHeightCompat(Context context) {
            return getScreenHeight();
        }

      public static int getScreenWidth(Context context) {
       return getScreenWidth();
          }

     /**
      * Unlike getScreenWidth, this uses Display.getSize, which reports the app-usable area and can
      * be smaller than the real display.
      */
     public static Point getScreenSize(Context context) {
       Display display = ((WindowManager) context
       .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point curDisplaySize = new Point();
    display.getSize(curDisplaySize);
     return curDisplaySize;
      }

    /**
     * @return the real display width in pixels 屏幕宽度
     */
      public static int getScreenWidth() {
          initScreenMetrics();
      return screenWidth;
    }



      public static int getScreenWidthCompat(Context context) {
       return getScreenWidth();
        }

        /**
         * Get the status bar height.
         *
         * @param context
         * @return the status bar height
         *
         */
    public static int getStatusBarHeight(Context context) {
        // Looks up the internal framework dimen id status_bar_height by reflection and converts it
        // to pixels with the app's resources. A null context or any reflection failure yields 0.
        if (context == null)
        return 0;
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;

        try {
        c = Class.forName("com.android.internal.R$dimen");
        obj = c.newInstance();
        field = c.getField("status_bar_height");
        x = (Integer) field.get(obj);
        statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            LogTool.Companion.writeDebug("Error", e.getStackTrace().toString());
        }
           return statusBarHeight;
           }
     public static int getViewWidth(View view){
         // Measures with UNSPECIFIED on both axes, so the width is the view's natural size
         // regardless of parent limits. This runs a measure pass and replaces the view's previous
         // measured size.
         int w = View.MeasureSpec.makeMeasureSpec(0,
                 View.MeasureSpec.UNSPECIFIED);
         int h = View.MeasureSpec.makeMeasureSpec(0,
                 View.MeasureSpec.UNSPECIFIED);
         view.measure(w,h);
         int width =view.getMeasuredWidth();
         return width;
     }

     
    private static void initScreenMetrics() {
        // Reads the real, full-display metrics through the application held by ApplicationUtils,
        // so that must be set before any getter here runs.
        WindowManager w = (WindowManager)ApplicationUtils.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        w.getDefaultDisplay().getRealMetrics(displayMetrics);
        density = displayMetrics.density;
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // Unless isSpecialModel holds, the real size is matched against each supported mode's
        // physical size. The first mode sharing a side keeps that side and takes its other
        // dimension for the other side. For example, real 1080 wide by 2340 high against mode 1080
        // by 2400 matches on width and yields height 2400.
        if(!isSpecialModel()) {
            Display.Mode[] modes = w.getDefaultDisplay().getSupportedModes();
            if (modes != null) {
                for (Display.Mode mode : modes) {
                    int mW = mode.getPhysicalWidth();
                    int mH = mode.getPhysicalHeight();
                    if (screenHeight == mH) {
                        screenHeight = mH;
                        screenWidth = mW;
                        break;
                    } else if (screenHeight == mW) {
                        screenHeight = mW;
                        screenWidth = mH;
                        break;
                    } else if (screenWidth == mH) {
                        screenHeight = mW;
                        screenWidth = mH;
                        break;
                    } else if (screenWidth == mW) {
                        screenHeight = mH;
                        screenWidth = mW;
                        break;
                    }
                }
            }
        }
        String model = Build.MODEL;
        // For the models checked here, a 1440 by 810 real size in either orientation is reported
        // as 1920 by 1080, with the larger side kept in the same role.
        if ((model.equals("") || model.equals("")) && (Math.max(screenHeight, screenWidth) == 1440 && Math.min(screenHeight, screenWidth) == 810)) {
            if (screenWidth > screenHeight) {
                screenWidth = 1920;
                screenHeight = 1080;
            } else {
                screenHeight = 1920;
                screenWidth = 1080;
            }
        }
    }




     /**
      * True when the real display exceeds the app-visible metrics in either dimension. This is
      * only a size difference, so it does not tell which bar causes it.
      */
     public static boolean hasNavigationBar(Context context){
         boolean hasNavigationBar;
         WindowManager w = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
         Display d = w.getDefaultDisplay();
         DisplayMetrics realDisplayMetrics = new DisplayMetrics();
         d.getRealMetrics(realDisplayMetrics);

         //获取实际的高度和宽度
         int realHeight = realDisplayMetrics.heightPixels;
         int realWidth = realDisplayMetrics.widthPixels;


         //重新获取高度
         DisplayMetrics displayMetrics = new DisplayMetrics();
         d.getMetrics(displayMetrics);
         int displayHeight = displayMetrics.heightPixels;
         int displayWidth = displayMetrics.widthPixels;
 
         hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
         return hasNavigationBar;
    }

     public static boolean isPortrait(Context ctx) {
         // A null context returns false, and so does a square display, since height must be
         // strictly greater than width.
         if (ctx == null) return false;
         WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
         DisplayMetrics dm = new DisplayMetrics();
         wm.getDefaultDisplay().getMetrics(dm);
         return (dm.heightPixels > dm.widthPixels);
     }

      public static float pxToDip(Context context, float px) {
         // Returns -1 for a null context. Otherwise it divides by density, so 90 px at density 3
         // gives 30 dp.
         if (context == null) return -1;
         final float scale = context.getResources().getDisplayMetrics().density;
         return px / scale;
     }

      public static float pxToDipInt(Context context, float px) {
         float dip = pxToDip(context, px);
         // Rounds half up but still returns a float, so 31.5 dp becomes 32.0.
         return (int) (dip + 0.5f);
     }
       /**
        * Toggles only FLAG_FULLSCREEN in the window's attributes and writes them back, leaving the
        * other flags unchanged.
        */
       public static void setFullScreen(Activity activity, boolean on) {
         WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
         if (on) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
         } else {
          attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
         }
         activity.getWindow().setAttributes(attrs);
     }

       public static float spToPx(Resources res, float sp) {
         // Uses scaledDensity so the user's font scale applies, with no rounding: 14 sp at
         // scaledDensity 3.3 gives 46.2.
         return sp * res.getDisplayMetrics().scaledDensity;
      }


}
