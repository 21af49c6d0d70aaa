// Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: the one call the
// app makes, drawing an image mirrored.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
    int FLIP_HORIZONTAL = 8192;

    void drawImage(Image image, int x, int y, int anchor, int manipulation);
}
