/* Stand-in for JxBrowser's conversion of a bitmap to an AWT image. */
package com.teamdev.jxbrowser.view.swing.graphics;

import java.awt.image.BufferedImage;

import com.teamdev.jxbrowser.ui.Bitmap;

public final class BitmapImage
{
  public static BufferedImage toToolkit(Bitmap bitmap)
  {
    int w = bitmap.size().width(), h = bitmap.size().height();
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    img.setRGB(0, 0, w, h, bitmap.pixels(), 0, w);
    return img;
  }
}
