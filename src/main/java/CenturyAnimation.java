/*
 * Draws a century celebration from a sprite sheet, and draws a run total's hundreds digit from a
 * digit sheet. drawAnimation is meant to be called once per paint. It loads the sheet lazily and
 * opens a centred clip window around one frame. Once CricketCanvas.celebrationStarted is set, it
 * steps through eight frames forward and eight mirrored, timed against CricketCanvas.phaseStart,
 * then shrinks the window and drops the sheet. All progress lives in the instance fields between
 * calls. drawScore reads MatchParser.runTotal.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CenturyAnimation
{
    Image duckImage;
    Image wicketImage;
    private Image animImage;
    Image sixImage;
    Image fourImage;
    Image girlImage;
    Image digitImage;
    int frameCounter;
    int originX;
    int originY;
    int centerX;
    int centerY;
    /**
     * Half the size, in pixels, of the clip window that opens and closes around centerX and
     * centerY.
     */
    int halfWidth;
    int halfHeight;
    int spareCounter;
    /**
     * visible turns true once the window is fully open and false after it has closed; finished
     * turns true when the mirrored pass ends.
     */
    boolean visible;
    boolean finished;
    /**
     * The eight-entry arrays are indexed by frameIndex 0..7, and entries 3 to 5 repeat 0 to 2.
     * frameOffset* and frameWidths/Heights locate each frame on the sheet; clipOffset* place it on
     * screen in forward play and clipShift* in mirrored play.
     */
    private int[] frameWidths = {81, 59, 106, 81, 59, 106, 78, 30};
    private int[] frameHeights = {99, 82, 77, 99, 82, 77, 73, 73};
    private int[] frameOffsetX = {1, 82, 142, 1, 82, 142, 249, 328};
    private int[] frameOffsetY = {0, 17, 22, 0, 17, 22, 26, 26};
    private int[] clipOffsetX = {0, -1, 0, 0, -1, 0, 0, 7};
    private int[] clipOffsetY = {0, 17, 22, 0, 17, 22, 26, 26};
    private int[] clipShiftX = {-38, -16, -60, -38, -16, -60, -36, 7};
    private int[] clipShiftY = {0, 16, 22, 0, 16, 22, 26, 26};
    /**
     * Milliseconds each frame stays up before the next one, measured from
     * CricketCanvas.phaseStart.
     */
    private int[] frameDelays = {100, 200, 200, 100, 200, 200, 200, 200};
    int frameIndex;
    int frameShift;
    /**
     * True during the second, mirrored pass over the eight frames.
     */
    boolean reversing;
    long lastFrameTime;
    long elapsedTime;

    CenturyAnimation()
    {
    }

    final void drawAnimation(Graphics graphics)
    {
        originX = 69;
        originY = 84;
        // With origin (69, 84) the window centre is (91, 146).
        centerX = originX + 15 + 7;
        centerY = originY + 36 + 26;
        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
        // Set on every call, even when the sheet fails to load.
        CricketCanvas.effectActive = true;
        if (animImage == null)
        {
            try
            {
                // A load failure is swallowed and animImage stays null, so nothing is drawn and
                // the next call tries again.
                animImage = Image.createImage("/century.png");
            }
            catch (Exception exception)
            {
            }
        }
        if (animImage != null)
        {
            // Opening: each call grows halfHeight by 4, from 0 to 40 over ten calls, and halfWidth
            // by 4 up to 16. The last window is therefore 32 by 80 around (91, 146) and shows
            // frame 7 only.
            if (halfHeight <= 36 && !finished)
            {
                halfHeight += 4;
                if (halfWidth < 15)
                {
                    halfWidth += 4;
                }
                graphics.setClip(centerX - halfWidth, centerY - halfHeight, 2 * halfWidth, 2 * halfHeight);
                // Shifting the sheet by 328 and 26 puts frame 7 at its clip position.
                graphics.drawImage(animImage, originX + 7 - 328, originY + 26 - 26, Graphics.TOP | Graphics.LEFT);
            }
            else if (!visible)
            {
                // The call after the window reaches full size marks it visible, so frame play
                // below can start in this same call.
                visible = true;
                graphics.setClip(centerX - halfWidth, centerY - halfHeight, 2 * halfWidth, 2 * halfHeight);
                graphics.drawImage(animImage, originX + 7 - 328, originY + 26 - 26, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (visible && CricketCanvas.celebrationStarted && animImage != null)
        {
            // lastFrameTime is stamped on every call that reaches here, whether or not a frame
            // advances.
            lastFrameTime = System.currentTimeMillis();
            if (!finished)
            {
                frameCounter++;
                elapsedTime = System.currentTimeMillis() - CricketCanvas.phaseStart;
                // Forward pass: once the current frame's delay has passed, frameIndex steps up and
                // phaseStart restarts. After frame 7 the pass flips to mirrored at index 0 without
                // restarting phaseStart.
                if (elapsedTime > frameDelays[frameIndex])
                {
                    if (frameIndex < 7 && !reversing)
                    {
                        frameIndex++;
                        CricketCanvas.phaseStart = System.currentTimeMillis();
                    }
                    else if (!reversing)
                    {
                        reversing = true;
                        frameIndex = 0;
                    }
                }
                // Because phaseStart was not restarted on the flip, elapsed still exceeds frame
                // 0's 100 ms here, so the same call moves straight to mirrored frame 1. The pass
                // ends when frame 7's 200 ms run out, which sets finished.
                if (reversing && elapsedTime > frameDelays[frameIndex])
                {
                    if (frameIndex < 7)
                    {
                        frameIndex++;
                        CricketCanvas.phaseStart = System.currentTimeMillis();
                    }
                    else
                    {
                        finished = true;
                    }
                }
                if (!reversing)
                {
                    // Example for frame 2: a 106 by 77 clip at (69, 106), with the sheet drawn at
                    // (69 - 142, 106 - 22), so sheet point (142, 22) lands on the clip corner.
                    graphics.setClip(originX + clipOffsetX[frameIndex], originY + clipOffsetY[frameIndex], frameWidths[frameIndex], frameHeights[frameIndex]);
                    graphics.drawImage(animImage, originX + clipOffsetX[frameIndex] - frameOffsetX[frameIndex], originY + clipOffsetY[frameIndex] - frameOffsetY[frameIndex], Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    // Flipping mirrors the whole sheet. A frame that starts at offset x and is w
                    // wide therefore sits at sheetWidth - w - x in the flipped image, and
                    // frameShift holds that position.
                    frameShift = animImage.getWidth() - frameWidths[frameIndex] - frameOffsetX[frameIndex];
                    graphics.setClip(originX + clipShiftX[frameIndex], originY + clipShiftY[frameIndex], frameWidths[frameIndex], frameHeights[frameIndex]);
                    directGraphics.drawImage(animImage, originX + clipShiftX[frameIndex] - frameShift, originY + clipShiftY[frameIndex] - frameOffsetY[frameIndex], Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                }
            }
            else
            {
                // Closing: reversing and frameIndex return to their start values. halfHeight
                // shrinks by 4 per call from 40, taking ten calls, and halfWidth shrinks by 2 from
                // 16, reaching 0 after eight.
                reversing = false;
                frameIndex = 0;
                if (halfHeight > 0)
                {
                    halfHeight -= 4;
                    if (halfWidth > 0)
                    {
                        halfWidth -= 2;
                    }
                    graphics.setClip(centerX - halfWidth, centerY - halfHeight, 2 * halfWidth, 2 * halfHeight);
                    graphics.drawImage(animImage, originX + 7 - 328, originY + 26 - 26, Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    // Once the window has closed, the sheet is released and garbage collection is
                    // requested.
                    visible = false;
                    animImage = null;
                    System.gc();
                    Runtime.getRuntime().gc();
                }
            }
        }
    }

    /**
     * Each glyph is drawn by clipping a cell and offsetting the whole digit sheet so the wanted
     * glyph falls inside it. Sheet row 18 lands at y, and cells are 22 tall.
     */
    final void drawScore(int x, int y, Graphics graphics)
    {
        byte digitWidth = 0;
        // Only 1..9 match. Below 100 or from 1000 up, digitWidth stays 0 and only the two
        // trailing cells are drawn, from x 71.
        switch (MatchParser.runTotal / 100)
        {
        case 1:
            // The sheet x is 72 minus the draw x, so case 2 gives 72 - 60 = 12.
            digitWidth = 12;
            graphics.setClip(72, y, 12, 22);
            graphics.drawImage(digitImage, 72, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 2:
            digitWidth = 16;
            graphics.setClip(72, y, 16, 22);
            graphics.drawImage(digitImage, 60, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 3:
            digitWidth = 15;
            graphics.setClip(72, y, 15, 22);
            graphics.drawImage(digitImage, 44, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 4:
            digitWidth = 15;
            graphics.setClip(72, y, 15, 22);
            graphics.drawImage(digitImage, 28, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 5:
            digitWidth = 15;
            graphics.setClip(72, y, 15, 22);
            graphics.drawImage(digitImage, 13, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 6:
            digitWidth = 16;
            graphics.setClip(72, y, 16, 22);
            graphics.drawImage(digitImage, -2, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 7:
            digitWidth = 17;
            graphics.setClip(72, y, 17, 22);
            graphics.drawImage(digitImage, -18, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 8:
            digitWidth = 15;
            graphics.setClip(72, y, 15, 22);
            graphics.drawImage(digitImage, -35, y - 18, Graphics.TOP | Graphics.LEFT);
            break;

        case 9:
            digitWidth = 15;
            graphics.setClip(72, y, 15, 22);
            graphics.drawImage(digitImage, -50, y - 18, Graphics.TOP | Graphics.LEFT);
            break;
        }
        // The two trailing cells are 16 wide and both show sheet x 138, since each draw x is its
        // clip x minus 138. Example: runTotal 250 gives case 2, digitWidth 16, the hundreds cell
        // at x 72, and trailing cells at x 87 and 103.
        graphics.setClip(digitWidth + 72 - 1, y, 16, 22);
        graphics.drawImage(digitImage, digitWidth + 72 - 138 - 1, y - 18, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(digitWidth + 72 + 16 - 1, y, 16, 22);
        graphics.drawImage(digitImage, digitWidth + 72 + 16 - 138 - 1, y - 18, Graphics.TOP | Graphics.LEFT);
    }
}
