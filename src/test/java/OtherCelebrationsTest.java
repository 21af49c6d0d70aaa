import org.junit.Test;

/** A duck, a fifty, a four and a new team hundred each play their own effect to its end. */
public class OtherCelebrationsTest
{
    @Test
    public void duckFiftyFourAndTeamHundred() throws Exception
    {
        Phone.connect();
        Phone.go(Phone.SELECT, 4);
        Phone.go(Phone.SELECT, 5);
        final MatchParser data = Phone.canvas.data;

        Phone.rewrite("scorecard1.xml", "ST=\"Batting\" RU=\"0\"", "ST=\"b Ellis\" RU=\"0\"");
        RefreshTest.celebrate("duck", () -> data.zeroRunFlag);

        Phone.rewrite("scorecard1.xml", "RU=\"48\" BA=\"70\" FO=\"6\"", "RU=\"52\" BA=\"74\" FO=\"6\"");
        RefreshTest.celebrate("fifty", () -> data.halfCenturyFlag);

        Phone.rewrite("scorecard1.xml", "RU=\"52\" BA=\"74\" FO=\"6\"", "RU=\"56\" BA=\"75\" FO=\"7\"");
        RefreshTest.celebrate("four", () -> data.fourFlag);

        Phone.rewrite("scorecard1.xml", "WI=\"4\">7</EXTRAS>", "WI=\"4\">80</EXTRAS>");
        RefreshTest.celebrate("team hundred", () -> data.teamHundredFlag);
    }
}
