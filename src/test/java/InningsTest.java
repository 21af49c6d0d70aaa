/*
 * Follows Options (the left soft key on the scorecard) to PrevInn. for two matches. The first has
 * two earlier innings, shown as text in state 7 that DOWN pages through before Select opens a card
 * in state 6. The second has one, so Select goes straight to state 6.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Options -> PrevInn. opens the earlier innings, as text when there are several, and their cards. */
public class InningsTest
{
    @Test
    public void earlierInningsTextAndCards() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.SELECT, 4);
        Phone.go(Phone.SELECT, 5);
        Phone.go(Phone.LEFT_SOFT, 16);
        Phone.go(Phone.SELECT, 7);
        assertTrue(Phone.text(CricketCanvas.textLines).contains("England 310 all out"));
        Phone.press(Phone.DOWN);
        Phone.waitFor("second earlier innings", () -> Phone.text(CricketCanvas.textLines).contains("India 280 all out"));
        Phone.go(Phone.SELECT, 6);
        assertTrue(Phone.text(CricketCanvas.bowlingLines).startsWith("Jam'ghes"));
        assertTrue(Phone.text(CricketCanvas.extrasLines).contains("FOW: 1-70"));
        // The right soft key backs out one screen at a time: from the card to the innings text,
        // then to the scorecard.
        Phone.go(Phone.RIGHT_SOFT, 7);
        Phone.go(Phone.RIGHT_SOFT, 5);

        // a match with one earlier innings goes straight to its card
        Phone.go(Phone.RIGHT_SOFT, 4);
        Phone.go(Phone.RIGHT_SOFT, 13);
        // DOWN moves the live list to the second match before its summary and card are loaded.
        Phone.press(Phone.DOWN);
        Phone.go(Phone.SELECT, 4);
        Phone.go(Phone.SELECT, 5);
        Phone.go(Phone.LEFT_SOFT, 16);
        Phone.go(Phone.SELECT, 6);
        assertTrue(Phone.text(CricketCanvas.bowlingLines).startsWith("Sco'Bell"));
        assertEquals("Dean Botha1", Phone.canvas.data.batsmanNames.elementAt(11));
        Phone.go(Phone.RIGHT_SOFT, 5);
    }
}
