/*
 * Parses one XML document per call from an input stream into shared vectors and buffers, choosing
 * the expected layout from the static state field: a calendar of live, recent and upcoming
 * matches, a data packet of messages, a scorecard of innings, team squads, or a root settings
 * document. Each branch pulls tokens until that document's closing element, stops the loop, and
 * pushes results into static fields of CricketCanvas, sometimes setting the next state and
 * starting the loader for the next document. The vectors only grow by appending, so repeated
 * parses accumulate. computeTotals stores a baseline of runs, statuses, fours and sixes, and
 * computeStats, run from the EXTRAS handling, compares the newest scorecard against it to raise
 * milestone flags.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import xml.parser.tokens.XmlToken;
import xml.parser.tokens.XmlTokenizer;

/**
 * One instance holds all parse results; the static state, teamNames and teamCount fields are
 * shared by every instance and keep their values between parses.
 */
public final class MatchParser {

    // Calendar.xml variables
    // matchNames contains the names of the live matches
    Vector matchNames, summaries, recentNames, upcomingDateTimes, upcomingNames, wapScorecards, teams, recentWapScorecards;

    /**
     * Text of each MSG found inside a DATA element; only element 0 is shown once the data packet
     * closes.
     */
    Vector dataMsgs;

    // Innings.xml variables
    Vector batsmanNames = null,
            batsmanSixes = null,
            battingStatus = null;
    /**
     * Gathers the score line, extras and fall-of-wicket text of the innings being parsed; it is
     * copied into inningsDetails and emptied when that INNINGS element closes.
     */
    private StringBuffer inningsBuffer = null;
    /**
     * Abbreviated bowler names of the current innings, each followed by " #"; the whole string
     * goes to bowlerLines at the end of the innings.
     */
    private StringBuffer bowlerBuffer =null;
    /**
     * One entry per BATSMAN across all innings: runs followed by "(" or "(*", or a single space
     * for a batsman whose ST attribute is empty; fillRuns reads the number in front of "(".
     */
    Vector batsmanRuns=null;
    Vector batsmanBalls = null;
    /**
     * ST attribute of each batsman, or "A" when ST is empty, so this vector gets one entry for
     * every BATSMAN element.
     */
    Vector dismissals = null;
    /**
     * Fours are added only for batsmen with a non-empty ST, so this vector and batsmanSixes can be
     * shorter than batsmanNames.
     */
    Vector batsmanFours = null;

    /**
     * Holds "##score #" text from SCORELINE elements until the end of a BATSMEN block moves it
     * into inningsBuffer.
     */
    private StringBuffer scoreLineBuffer = null;
    /**
     * OV, MA, RU and WI attribute strings, one entry per BOWLER element across all innings, kept
     * unparsed.
     */
    Vector bowlerOvers = null,
            bowlerMaidens = null,
            bowlerRuns = null,
            bowlerWickets = null;
    /**
     * Scratch buffer for one team's player list; emptied after its text is stored in teamNames.
     */
    StringBuffer teamBuffer = null;
    /**
     * Gets "true" for each live match name and for each recent match name, so it can hold more
     * entries than matchNames.
     */
    Vector matchLive = null;
    /**
     * One finished text string per INNINGS element, in document order; element 0 is sent to the
     * canvas when the scores document closes.
     */
    Vector inningsDetails = null;

    // parse states: root, calendar, data, scores and teams
    static int state, STATE_CALENDAR=1,STATE_DATA=2,STATE_SCORES=3, STATE_TEAMS=6,
            STATE_ROOT=7;

    /**
     * Same WI strings as bowlerWickets; computeTotals sums only the first bowlersPerInnings[0] of
     * them, the first innings' bowlers.
     */
    Vector bowlerWicketList = null;
    private StringBuffer batsmanLine = null;
    private StringBuffer batsmanExtraLine = null;

    // bowlerLines holds one string of bowler names per innings
    Vector bowlerLines,scoreLines;
    /**
     * Built afresh for each EXTRAS element and set back to null once its text is appended to
     * inningsBuffer.
     */
    private StringBuffer extrasBuffer;

    /**
     * Filled in pairs by the teams branch: an even slot gets a TEAM's NAME attribute and the
     * following odd slot its player list text, so four slots hold two teams and slots 1 and 3 are
     * the ones wrapped for display.
     */
    static String[] teamNames = new String[4];
    /**
     * Counts BOWLER elements inside the current BOWLERS block; stored into bowlersPerInnings and
     * reset to zero when the block ends.
     */
    private int bowlerCount;
    /**
     * Bowler count per innings, indexed by inningsIndex, which grows by one for each BOWLERS block
     * and is not reset in this class.
     */
    int[] bowlersPerInnings = {0,0,0,0};
    int inningsIndex;
    static int teamCount = 0;
    /**
     * Text of the EXTRAINFO element, replaced by "" when the tokenizer gives null; wrapped into
     * CricketCanvas.textLines when the scores document closes.
     */
    String extraInfo;
    /**
     * Value of the root document's URL element; appended to the image path that is downloaded when
     * ROOT closes.
     */
    private String rootUrl; 
    String statusText = "";
    // sectionsParsed marks which sections have finished parsing
    boolean[] sectionsParsed = {false,false,false,false,false};
    // inProgress is set to true if the status ends with "Play in progress"
    boolean inProgress;
    /**
     * CURRENT attribute of the innings being parsed; a SCORELINE is added to scoreLines only when
     * this equals "No".
     */
    private String currentFlag;
    /**
     * True while the token loop runs; each branch sets it false on reaching its document's closing
     * element, which is the normal way out of the loop.
     */
    public boolean parsing;
    /**
     * Appended to every batsman name as a suffix and increased once per INNINGS element, so names
     * from different innings stay distinct.
     */
    int inningsCount;

    /**
     * Per-batsman runs at the last computeTotals call, the baseline that computeStats compares
     * against.
     */
    private int[] oldRuns = {0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Per-batsman runs from the latest scorecard, filled by computeStats through fillRuns.
     */
    private int[] newRuns = {0,0,0,0,0,0,0,0,0,0,0};
    /**
     * All zeros; copied over oldRuns and newRuns to clear their slots before fillRuns writes them.
     */
    private int[] rawRuns = {0,0,0,0,0,0,0,0,0,0,0};

    /**
     * Static sums rebuilt by each computeStats call from the current fours and sixes vectors, then
     * compared with foursTotal and sixesTotal.
     */
    private static int foursSum;
    private static int sixesSum;
    /**
     * Extras plus the runs in newRuns, computed by computeStats and compared with totalBefore for
     * the team-hundred check.
     */
    static int runTotal;
    /**
     * Milestone flags that computeStats only ever sets to true; this class never sets them back to
     * false.
     */
    boolean fourFlag;
    boolean sixFlag;
    boolean dismissalFlag;
    boolean zeroRunFlag;
    boolean centuryFlag;
    boolean halfCenturyFlag;
    boolean teamHundredFlag;
    /**
     * extras is taken from the first EXTRAS value parsed while it is still zero; foursTotal,
     * sixesTotal, wicketTotal and totalBefore are the baseline sums that computeTotals writes.
     */
    int extras,foursTotal,sixesTotal,wicketTotal,totalBefore;

    // constructor method
    public MatchParser() {

        // Every vector and buffer starts empty here; parse only appends to them, and computeStats
        // and computeTotals test isEmpty before indexing into them.
        matchNames = new Vector();
        summaries = new Vector();
        wapScorecards = new Vector();
        teams = new Vector();
        batsmanSixes = new Vector();
        bowlerWicketList = new Vector();

        dataMsgs = new Vector();
        batsmanNames = new Vector();
        batsmanBalls = new Vector();
        battingStatus = new Vector();
        inningsBuffer = new StringBuffer();
        bowlerBuffer = new StringBuffer();

        bowlerLines = new Vector();
        batsmanRuns = new Vector();
        dismissals = new Vector();
        batsmanFours = new Vector();
        scoreLines = new Vector();
        scoreLineBuffer = new StringBuffer();
        bowlerOvers = new Vector();
        bowlerMaidens = new Vector();
        bowlerRuns =  new Vector();
         bowlerWickets = new Vector();
        teamBuffer = new StringBuffer();
        matchLive = new Vector();
        inningsDetails = new Vector();
        upcomingNames = new Vector();
        upcomingDateTimes = new Vector();
        recentNames = new Vector();
        recentWapScorecards = new Vector();
    }

    /**
     * Reads tokens until the closing token of the document kind selected by state, then hands the
     * results to CricketCanvas. Any exception is caught at the end, which ends the load as the
     * flag resets that follow the loop do.
     */
    final void parse(InputStream inputStream)
    {

        try {
            // reader declaration
            InputStreamReader reader = new InputStreamReader(inputStream);
            // Read XML tokens from the stream
            XmlTokenizer xmlTokenizer = new XmlTokenizer(reader);
            // Placeholder token; it is replaced by the first nextToken call before any of its
            // fields are tested.
            XmlToken xmlToken = new XmlToken(1, "name");
            String elementName;
            parsing = true;
            
          
            // Each pass reads one token and hands it to the branch selected by the static state;
            // nested loops inside a branch consume whole elements before control returns here.
            while(parsing != false) {
                xmlToken = xmlTokenizer.nextToken();
                // state is static and is set by earlier parses or other code, so the branch taken
                // depends on what was loaded before this call.
                if (state==STATE_CALENDAR) {
                    
                    // A type-64 token named LIVE starts a scan that runs until a type-16 token
                    // named LIVE; inside it, each MATCH is scanned until a type-16 token with the
                    // MATCH name.
                    if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("LIVE") ) ) {
		   
                        while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals("LIVE") ) ) ) {
			
                            xmlToken = xmlTokenizer.nextToken();
			
                            if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("MATCH") ) ) {
                                // name of the enclosing tag
                                elementName = xmlToken.getName();
				
                                while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals(elementName) ) ) ) {
                                    xmlToken = xmlTokenizer.nextToken();
				   
                                    // The value is the text of the token right after the NAME
                                    // token; each live name also adds "true" to matchLive, keeping
                                    // the two vectors growing together.
                                    if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("NAME") ) ) {
                                        // Fetch the value in the tag
                                        xmlToken = xmlTokenizer.nextToken();
                                        matchNames.addElement(xmlToken.getText());
                                        matchLive.addElement("true");
				      
                                    }
				   
                                    else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("SUMMARY") ) ) {
                                        // Fetch the value in the tag
                                        xmlToken = xmlTokenizer.nextToken();
                                        summaries.addElement(xmlToken.getText());
				      
                                    }
				   
                                    else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("WAPSCORECARD") ) ) {
                                        // Fetch the value in the tag
                                        xmlToken = xmlTokenizer.nextToken();
                                        wapScorecards.addElement(xmlToken.getText());
				      
                                    }
				   
                                    else if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("TEAMS") ) ) {
                                        // Fetch the value in the tag
                                        xmlToken = xmlTokenizer.nextToken();
                                        teams.addElement(xmlToken.getText());
                                    }
                                } // end while
                            }
                        } // end while
		   
                    }
				   
                    // When the LIVE scan ends, the current token is the type-16 LIVE token, so
                    // this test fails on that pass; a RECENT element is picked up on a later pass
                    // of the outer loop, and the same holds for UPCOMING.
                    if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("RECENT") ) ) {
		   
                        while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals("RECENT") ) ) ) {
			
                            xmlToken = xmlTokenizer.nextToken();
			
                            if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("MATCH") ) ) {
                                // name of the enclosing tag
                                elementName = xmlToken.getName();
				
                                while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals(elementName) ) ) ) {
                                    xmlToken = xmlTokenizer.nextToken();
				   
                                    if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("NAME") ) ) {
                                        // Fetch the value in the tag
                                        xmlToken = xmlTokenizer.nextToken();
                                        // Recent match names also add "true" to matchLive, so
                                        // matchLive ends up with one entry per live name plus one
                                        // per recent name.
                                        recentNames.addElement(xmlToken.getText());
                                        matchLive.addElement("true");
				      
                                    }
				   
                                    else if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("WAPSCORECARD") ) ) {
                                        // Fetch the value in the tag
                                        xmlToken = xmlTokenizer.nextToken();
                                        recentWapScorecards.addElement(xmlToken.getText());
				      
                                    }
				   
                                } // end while
                            }
                        } // end while
		   
                    }
		   
                    // Upcoming matches keep only their NAME and DATETIME texts, in parallel
                    // vectors filled in document order.
                    if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("UPCOMING") ) ) {
		   
                        while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals("UPCOMING") ) ) ) {
			
                            xmlToken = xmlTokenizer.nextToken();
			
                            if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("MATCH") ) ) {
                                    // name of the enclosing tag
                                    elementName = xmlToken.getName();
				
                                    while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals(elementName) ) ) ) {
                                        xmlToken = xmlTokenizer.nextToken();
				   
                                        if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("NAME") ) ) {
				      // Fetch the value in the tag
                                            xmlToken = xmlTokenizer.nextToken();
                                            upcomingNames.addElement(xmlToken.getText());
				      
                                        }
				   
                                        else if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("DATETIME") ) ) {
                                            // Fetch the value in the tag
                                            xmlToken = xmlTokenizer.nextToken();
                                            upcomingDateTimes.addElement(xmlToken.getText());
				      
                                        }
				   
                                    } // end while
                            }
                        } // end while
		   
                    }
		   
                    // On the type-16 CALENDAR token the parse ends and the live match count picks
                    // the next step: more than one sets the canvas state to 13, exactly one goes
                    // straight to that match's data document, none sets state 2.
                    if ((xmlToken.getType() == 16) &&	 (xmlToken.getName().equals("CALENDAR") ) ) {
                        parsing = false;
                        xmlTokenizer = null;
                        sectionsParsed[0] = true;
                        if(matchNames.size() > 1) {
                            CricketCanvas.state = 13;
                        }
                        
                        else if(matchNames.size() != 0) {
                            // With a single live match, the parser switches itself to STATE_DATA
                            // and builds the data URL from the summary at
                            // CricketCanvas.matchIndex, so the next parse reads a data packet.
                            CricketCanvas.loading = true;
                            MatchParser.state = STATE_DATA;
                            CricketCanvas.url = "http://data.scores.example/cricket/" + summaries.elementAt(CricketCanvas.matchIndex);
                            // The loader is started only when the downloader reports STATUS_READY,
                            // and the status is set to STATUS_LOADING straight away, so a second
                            // start is not attempted while one load runs.
                            if (ImageDownloader.currentStatus == ImageDownloader.STATUS_READY) {
                                CricketCanvas.loader.start();
				ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
                            }
                            
                        }
                        // if no. of matches = 0..no need to parse the XML any further
                        else if(matchNames.size() == 0) {
                            CricketCanvas.state = 2;
                        }
                        
                    }
                }
                else if (state==STATE_DATA) {
                    // DATAPACKET is scanned until its matching type-16 token, collecting MSG texts
                    // from each DATA element inside it.
                    if((xmlToken.getType() == 64) && (xmlToken.getName().equals("DATAPACKET") ) ) {
                        elementName = xmlToken.getName();
                        
                        while( !((xmlToken.getType() == 16) && (xmlToken.getName().equals(elementName) ) ) ) {
				
                            xmlToken = xmlTokenizer.nextToken();
                            if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("DATA") ) ) {
				      
                                // This inner scan ends at the first type-16 token of any name,
                                // unlike the other scans here, which wait for a type-16 token with
                                // a specific name.
                                while(xmlToken.getType() != 16) {
                                    xmlToken = xmlTokenizer.nextToken();
                                    if ((xmlToken.getType() == 64) && (xmlToken.getName().equals("MSG") ) ) {
                                        xmlToken = xmlTokenizer.nextToken();
                                        dataMsgs.addElement(xmlToken.getText());
                                    }
                                }
                            }
                        }
                    }
                    
                    // On the type-16 DATAPACKET token the first message is wrapped with trailing
                    // spaces for display and the canvas state becomes 4; an empty dataMsgs makes
                    // elementAt throw, and the outer catch then ends the load.
                    if ((xmlToken.getType() == 16) &&	 (xmlToken.getName().equals("DATAPACKET") ) ) {
                        parsing = false;
                        xmlTokenizer = null;
                        sectionsParsed[1] = true;
                        CricketCanvas.textLines = TextWrapper.wrap(dataMsgs.elementAt(0) + "   ");
                        CricketCanvas.state = 4;
                    }
                }
                else if (state==STATE_SCORES) {
                    // STATUS sets inProgress only from the last 16 characters: "Day 2: Play in
                    // progress" ends with "Play in progress", whose upper case matches, giving
                    // true, while "Stumps" is shorter than 16 characters and gives false.
                    if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("STATUS") ) ) {
                        String subStatus = null;
                        // Fetch the value in the tag
                        xmlToken = xmlTokenizer.nextToken();
                        statusText = xmlToken.getText();
                        
                        if (statusText.length() >= 16) {
                            subStatus = statusText.substring(statusText.length()-16,statusText.length());
				  
                            if (subStatus.toUpperCase().equals("PLAY IN PROGRESS") ) {
                                inProgress = true;
                            }
                            else {
                                inProgress = false;
                            }
                        }
                        else {
                            inProgress = false;
                        }
                        
                    }
				
                    // CURRENT and BATTING are read from the INNINGS opening token before the scan
                    // moves on, since later tokens replace xmlToken.
                    if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("INNINGS") ) ) {
                        
                        inningsBuffer.append("");
                        elementName = xmlToken.getName();
                        currentFlag =  xmlToken.getAttribute("CURRENT");
                        String battingTeam =  xmlToken.getAttribute("BATTING");
                        
                        // The scan runs until a type-16 token named INNINGS, handling BATSMEN,
                        // BOWLERS, SCORELINE, EXTRAS and FOW elements in whatever order they
                        // appear.
                        while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals(elementName) ) ) ) {
				
                            xmlToken = xmlTokenizer.nextToken();
				   
                            if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("BATSMEN") ) ) {
                                
                                // An exception inside the BATSMEN block is printed and the INNINGS
                                // scan goes on from the next token, but the move of
                                // scoreLineBuffer into inningsBuffer is then skipped.
                                try {
                                    while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals("BATSMEN") ) ) ) {
                                        
                                        xmlToken = xmlTokenizer.nextToken();
                                        if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("BATSMAN") ) ) {
                                            
                                            
                                            batsmanLine = new StringBuffer();
                                            batsmanExtraLine = new StringBuffer();
                                            
                                            // A batsman with a status records runs and balls; runs
                                            // get "(*" when ST is "Batting" or "not out", so RU
                                            // "34" with ST "not out" gives "34(*", and any other
                                            // status gives "34(".
                                            if(!(xmlToken.getAttribute("ST").equals(""))) {
                                                batsmanLine.append("#" + xmlToken.getAttribute("ST") );
                                                
                                                if((xmlToken.getAttribute("ST").equals("Batting")) || (xmlToken.getAttribute("ST").equals("not out")))
                                                    {
                                                        batsmanRuns.addElement(xmlToken.getAttribute("RU") + "(*" );
                                                        batsmanBalls.addElement(xmlToken.getAttribute("BA"));
                                                    }
                                                else
                                                    {
                                                        batsmanRuns.addElement(xmlToken.getAttribute("RU") + "(");
                                                        batsmanBalls.addElement(xmlToken.getAttribute("BA"));
                                                    }
                                            }
                                            
                                            else {
                                                // A batsman with an empty ST gets single-space
                                                // placeholders for runs and balls, which fillRuns
                                                // skips because they are only one character long.
                                                batsmanLine.append(" ");
                                                batsmanExtraLine.append(" ");
                                                batsmanRuns.addElement(" ");
                                                batsmanBalls.addElement(" ");
                                            }
                                            
                                            
                                            // keep check for batter "batting"...but what if null ???
                                            if (xmlToken.getAttribute("ST").equals("")) {
                                                dismissals.addElement("A");// this denotes a batter yet to come out to bat
                                            }
                                            else {
                                                dismissals.addElement(xmlToken.getAttribute("ST"));
                                                batsmanFours.addElement(xmlToken.getAttribute("FO"));
                                                batsmanSixes.addElement(xmlToken.getAttribute("SI"));
                                            }
                                            // string manipulation for batter's name abbrev
                                            xmlToken = xmlTokenizer.nextToken();
                                            String playerName = xmlToken.getText();
                                            String batsmanName = "";
                                            // A plain name longer than 10 characters keeps its
                                            // first three and last six characters: "Abcdefgh
                                            // Ijklmn" (15 characters) becomes "Abc'Ijklmn".
                                            if(!playerName.endsWith(")")) {
                                                if (playerName.endsWith("*")) {
                                                    // long names are cut to the first three letters and part of the surname
                                                    int index = playerName.indexOf("*");
                                                    
                                                    // For names ending ")*", the part before "(" is
                                                    // tested; when it is longer than 10 characters, the
                                                    // tail is the five characters ending one place
                                                    // before "(", skipping the character just ahead of
                                                    // it.
                                                    if (playerName.charAt(index-1) == ')') {
                                                        int index2 = playerName.indexOf("(");
                                                        if(playerName.substring(0,index2).length() > 10) {
                                                            batsmanName = playerName.substring(0,3) + "'" + playerName.substring(index2-6,index2-1);
                                                        }
                                                        else
                                                            batsmanName = playerName;
                                                    }
                                                    else if (playerName.length() > 10) {
                                                        // Without ")" before the asterisk, the tail is the
                                                        // five characters from six places before "*" up to,
                                                        // but not including, the character just ahead of it.
                                                        batsmanName = playerName.substring(0,3) + "'" + playerName.substring(index-6,index-1);
                                                    }
                                                    else
                                                        batsmanName = playerName;
                                                }
                                                
                                                else if(playerName.length() > 10)
                                                    batsmanName = playerName.substring(0,3) + "'" + playerName.substring(playerName.length() - 6,playerName.length());
                                                else {
                                                    batsmanName = playerName;
                                                }
                                            }
                                            else if (playerName.endsWith(")")) {
                                                // For "Abcdefgh Ijklmn (wk)", "(" is at 16, the 16
                                                // characters before it exceed 10, and
                                                // substring(10,15) is "jklmn", giving "Abc'jklmn".
                                                int index = playerName.indexOf("(");
                                                if(playerName.substring(0,index).length() > 10) {
                                                    batsmanName = playerName.substring(0,3) + "'" + playerName.substring(index - 6,index  - 1);
                                                }
                                                else
                                                    batsmanName = playerName;
                                            }
                                            
                                            // The innings count is appended to keep names
                                            // distinct, so the same batsman in the second innings,
                                            // with inningsCount 1, is stored as "Abc'jklmn1".
                                            batsmanNames.addElement(batsmanName + inningsCount);
                                            
                                            
                                            batsmanLine = null;
                                            batsmanExtraLine = null;
                                        } //end if batsmen
                                    }   // end of the BATSMAN loop
                                    
                                    // Any score line text gathered so far moves into the innings
                                    // text, and the holding buffer is emptied so it is not
                                    // appended twice.
                                    inningsBuffer.append(scoreLineBuffer);
                                    scoreLineBuffer.delete(0,scoreLineBuffer.length());
                                
                                } //end try
				
                                catch (Exception e) {
                                    System.out.println("ERR 1" + e);
                                }
                            }

                            else  if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("BOWLERS") ) ) {
                                // Each BOWLER records four attribute strings, WI twice, and then
                                // reads the next token as the bowler's name.
                                while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals("BOWLERS") ) ) ) {
                                    xmlToken = xmlTokenizer.nextToken();
				   
                                    if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("BOWLER") ) ) {
					
                                        bowlerCount++;
                                        bowlerOvers.addElement(xmlToken.getAttribute("OV"));
                                        bowlerMaidens.addElement(xmlToken.getAttribute("MA"));
                                        bowlerRuns.addElement(xmlToken.getAttribute("RU"));
                                        bowlerWickets.addElement(xmlToken.getAttribute("WI"));
                                        bowlerWicketList.addElement(xmlToken.getAttribute("WI"));
					
                                        xmlToken = xmlTokenizer.nextToken();
					
                                        String name = xmlToken.getText();
                                        String bowlerFirstName;
					
                                        // Names longer than 8 characters keep the first three and
                                        // last four: "Abcdefghij" becomes "Abc'ghij"; names of 8
                                        // characters or fewer are kept whole.
                                        if(name.length() > 8) {
                                            bowlerFirstName = name.substring(0,3) + "'" + name.substring(name.length() - 4, name.length());
                                        }
                                        else {
                                            bowlerFirstName = name;
                                        }
					
                                        bowlerBuffer.append(bowlerFirstName+ " #");
                                    }	// end If Bowler
                                }  // end while
				
                                // The per-block bowler count goes into the slot for this innings
                                // and inningsIndex advances, so the array holds counts for up to
                                // four BOWLERS blocks.
                                bowlersPerInnings[inningsIndex] = bowlerCount;
                                bowlerCount = 0;
				
                                inningsIndex++;
                            }	// end If "bowlers"
				
                            else  if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("SCORELINE") ) ) {
                                // Fetch the value in the tag
                                xmlToken = xmlTokenizer.nextToken();
                                // Only innings marked CURRENT "No" add a "team: #score" line to
                                // scoreLines; every score line, current or not, goes into
                                // scoreLineBuffer.
                                if ((this.currentFlag).equals("No") ) {
                                    scoreLines.addElement(battingTeam + ": #" + xmlToken.getText() + "   ");
                                }
                                // scoreLineBuffer stores the current innings score
                                scoreLineBuffer.append("##" + xmlToken.getText() + " #" );
                            }
				
                            else  if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("EXTRAS") ) ) {
                                // EXTRAS builds a text line from its BY, LB, NB and WI attributes
                                // and the element text; a number that fails to parse prints a
                                // message and skips the append and computeStats.
                                try {
                                    extrasBuffer = new StringBuffer();
                                    extrasBuffer.append(" #Extras: #Byes: " + xmlToken.getAttribute("BY") + " LB: " + xmlToken.getAttribute("LB") + " NB: " + xmlToken.getAttribute("NB") + " WI: " + xmlToken.getAttribute("WI") + " Total: " );
				   
                                    // Fetch the value in the tag
                                    xmlToken = xmlTokenizer.nextToken();
                                    extrasBuffer.append(xmlToken.getText() + "   ");
                                    // extras is set only while it is zero: a first EXTRAS of "12"
                                    // sets 12 and a later "7" leaves it at 12, while a first value
                                    // of "0" lets the next EXTRAS set it.
                                    if(extras == 0)
                                        extras = Integer.parseInt(xmlToken.getText());
                                    inningsBuffer.append(extrasBuffer);
                                    extrasBuffer = null;
                                    // Milestone checks run after each EXTRAS unless the match was
                                    // opened from the recent list, so they compare this scorecard
                                    // with the last baseline from computeTotals.
                                    if(!(CricketCanvas.fromRecentList)) {
                                        computeStats();
                                    }
				
                                } catch (Exception e) {
                                    System.out.println("in parser");
                                }
                            }
                            
                            
				
                            else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("FOW") ) ) {
                                // Fetch the value in the tag
                                xmlToken = xmlTokenizer.nextToken();
                                // A null FOW text is skipped; otherwise it is appended to the
                                // innings text after a "##" separator.
                                if (xmlToken.getText() != null) {
                                    inningsBuffer.append("##FOW: " + xmlToken.getText() + "   ");
                                }
                            }
                        } // end while
                        // At the end of each INNINGS its text and bowler line become one vector
                        // entry each, and both buffers are emptied so the next innings starts
                        // clean.
                        inningsDetails.addElement(inningsBuffer.toString());
                        bowlerLines.addElement(bowlerBuffer.toString());
                        inningsBuffer.delete(0,inningsBuffer.length());
                        bowlerBuffer.delete(0,bowlerBuffer.length());
                        inningsCount++;
                    }// end if "INNINGS" because INNINGS open tag name matched...
			
                    else if ((xmlToken.getType() == 64) && (xmlToken.getName().equals("EXTRAINFO") ) ) {
                        xmlToken = xmlTokenizer.nextToken();
                        extraInfo = xmlToken.getText();
                        if(extraInfo == null)
                            extraInfo = "";
                    }
				
                    // On the type-16 SCORES token the canvas receives the first innings text, the
                    // first bowler line and the extra info, scrolling is reset to the top, and the
                    // canvas state becomes 5.
                    if ((xmlToken.getType() == 16) &&	 (xmlToken.getName().equals("SCORES") ) ) {
                        parsing = false;
                        xmlTokenizer = null;
                        sectionsParsed[2] = true;
				
                        // send 1st innings info and extras info to the canvas
                        // bowler lines too
                        CricketCanvas.extrasLines = TextWrapper.wrap((String)inningsDetails.elementAt(0));
				
                        // runs of the first ten batsmen
                        StringBuffer temp = new StringBuffer();
                        // Reads batsmanRuns entries 0 to 9, so a scorecard with fewer than ten
                        // batsmen makes elementAt throw, and the outer catch ends the load.
                        for(int index=0; index<10; index++) {
                            temp.append( (String)batsmanRuns.elementAt(index));
                        }
                        TextWrapper.wrap(temp.toString());
				
                        CricketCanvas.bowlingLines = TextWrapper.wrap((String)bowlerLines.elementAt(0));
                        CricketCanvas.scrollRows = 0;
                        CricketCanvas.textLines = TextWrapper.wrap(extraInfo + "   ");
                        CricketCanvas.state = 5;
                    }
                }
                else if (state==STATE_TEAMS) {
                    // Each TEAM writes its NAME into the next free slot and then its player list
                    // into the slot after it, so the first team fills slots 0 and 1 and the second
                    // fills 2 and 3.
                    if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("TEAM") ) ) {
                        String tagName = xmlToken.getName();
                        
                        String  teamName = xmlToken.getAttribute("NAME");
                        // teamCount is static and is not reset in this class, so slot positions
                        // carry over from earlier team parses.
                        teamNames[teamCount] = xmlToken.getAttribute("NAME");
                        teamCount++;
                        StringBuffer playerList = new StringBuffer();
                        while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals(tagName) ) ) ) {
                            xmlToken = xmlTokenizer.nextToken();
                            if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("PLAYER") ) ) {
                                
                                xmlToken = xmlTokenizer.nextToken();
                                String playerName = xmlToken.getText();
                                playerList.append(" #" + playerName);
                            }
                        }
                        
                        // Players P and Q produce " # #" + " #P #Q" + " #", that is " # # #P #Q
                        // #", which is the text later wrapped for display.
                        teamBuffer.append(" # #" + playerList + " #");
                        playerList.delete(0,playerList.length());
                        teamNames[teamCount] = teamBuffer.toString();
                        teamCount++;
				 
                        teamBuffer.delete(0,teamBuffer.length() );
				 
                    } // end if
                    // On the type-16 TEAMS token the two player lists in slots 1 and 3 are
                    // wrapped; the canvas state moves from 4 to 8 only if it is 4, and scrolling
                    // is reset.
                    if ((xmlToken.getType() == 16) &&	 (xmlToken.getName().equals("TEAMS") ) ) {
                        parsing = false;
                        xmlTokenizer = null;
                        sectionsParsed[3] = true;
                        CricketCanvas.teamOneLines = TextWrapper.wrap(teamNames[1]);
                        CricketCanvas.teamTwoLines = TextWrapper.wrap(teamNames[3]);
                        if (CricketCanvas.state == 4)
                            CricketCanvas.state = 8;
                        CricketCanvas.scrollRows = 0;
                    }
                    
                }
                else if (state==STATE_ROOT) {
                    // ROOT is scanned until its type-16 token; elements such as IMAGEID, FRAMES,
                    // MATCHES, SUMMARY and MENU only have their value token consumed, while the
                    // colour elements are parsed with Integer.parseInt.
                    if ( (xmlToken.getType() == 64) && (xmlToken.getName().equals("ROOT") ) ) {
                        String tagName = xmlToken.getName();
                        while(!( (xmlToken.getType() == 16) && (xmlToken.getName().equals(tagName) ) ) ) {
					xmlToken = xmlTokenizer.nextToken();
			                
					if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("IMAGEID") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                      }
			      

                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("FRAMES") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                      }

                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("R1") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                // A colour value that is not a number makes parseInt
                                                // throw NumberFormatException, which leaves the
                                                // whole parse through the outer catch.
                                                CricketCanvas.highlightR = Integer.parseInt(xmlToken.getText());
                                      }
				  
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("G1") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.highlightG = Integer.parseInt(xmlToken.getText());
                                      }
				    
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("B1") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.highlightB = Integer.parseInt(xmlToken.getText());
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("R2") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.panelR = Integer.parseInt(xmlToken.getText());
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("G2") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.panelG = Integer.parseInt(xmlToken.getText());
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("B2") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.panelB = Integer.parseInt(xmlToken.getText());
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("R3") ) ) {
                                                // Fetch the value in the tag; it is parsed but not used
                                                xmlToken = xmlTokenizer.nextToken();
                                                Integer.parseInt(xmlToken.getText());
                                      }

                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("G3") ) ) {
                                                // Fetch the value in the tag; it is parsed but not used
                                                xmlToken = xmlTokenizer.nextToken();
                                                Integer.parseInt(xmlToken.getText());
                                      }

                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("B3") ) ) {
                                                // Fetch the value in the tag; it is parsed but not used
                                                xmlToken = xmlTokenizer.nextToken();
                                                Integer.parseInt(xmlToken.getText());
                                      }

                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("FONTR") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.textR = Integer.parseInt(xmlToken.getText());
					     
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("FONTG") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.textG = Integer.parseInt(xmlToken.getText());
					     
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("FONTB") ) ) {
                                                // Fetch the value in the tag
                                                xmlToken = xmlTokenizer.nextToken();
                                                CricketCanvas.textB = Integer.parseInt(xmlToken.getText());
					     
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("URL") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
                                                // The URL text is kept and used when ROOT closes to
                                                // build the address of the background image.
                                                this.rootUrl = xmlToken.getText();
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("MATCHES") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
                                      }

                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("SUMMARY") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("SCORECARD") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("TEAMS") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
				      
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("PREVINNS") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
				      
                                      }
				      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("MENU") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
                                      }
                                      
                                      else if( (xmlToken.getType() == 64) && (xmlToken.getName().equals("SETTINGS") ) ) {
                                                xmlToken = xmlTokenizer.nextToken();
					     
                                      }						
                  
                        }
                    }
                    // On the type-16 ROOT token the background image is downloaded with skipInput
                    // set around the call; a download failure is printed and the parse goes on to
                    // set frameCount and clear skipInput.
                    if ((xmlToken.getType() == 16) &&	 (xmlToken.getName().equals("ROOT") ) ) {
                        parsing = false;
                        xmlTokenizer = null;
	
                        ImageDownloader.skipInput = true;
                        CricketCanvas.url = "http://data.scores.example/cricket/176x208/" + this.rootUrl;
                        try {
                        CricketCanvas.backgroundStrip = ImageDownloader.downloadImage(CricketCanvas.url);
                        }
                        catch (Exception e) {
                        System.out.println(" opening content connetion");
                        }
                        CricketCanvas.frameCount = 7;
                        ImageDownloader.skipInput = false;
	
                        // The root parse chains into the calendar: state becomes STATE_CALENDAR,
                        // the calendar URL is set and the loader is started, so the next parse
                        // reads the calendar document.
                        state = STATE_CALENDAR;
                        CricketCanvas.url = "http://data.scores.example/cricket/calendar.xml";
                        CricketCanvas.loader.start();
                    }
                }
            }
            // loading is cleared after every parse except when the next document is the calendar
            // and the canvas state is 1; after a root parse with canvas state 1, loading stays
            // true while the calendar loads.
            if ((state != STATE_CALENDAR) || (CricketCanvas.state != 1) ) {
                CricketCanvas.loading = false;
            }
            // The downloader status and the effect flag are reset after every completed parse, and
            // the catch below resets them and loading as well.
            ImageDownloader.currentStatus = ImageDownloader.STATUS_READY;
            CricketCanvas.effectActive = false;
        }// end try
        catch (Exception ex) {
	System.out.println("Exception....................." + ex.toString());
	CricketCanvas.loading = false;
	ImageDownloader.currentStatus = ImageDownloader.STATUS_READY;
	CricketCanvas.effectActive = false;
	}
        // end catch

    }

    /**
     * Parses the first 11 batsmanRuns entries into the given array: "34(*" gives 34 and "5(" gives
     * 5, while one-character placeholders are skipped and leave that slot as it was; fewer than 11
     * entries make elementAt throw.
     */
    private void fillRuns(int[] toBeFilled) {
        // in case of an individual who has not yet batted, run string has to be handled caerfully
        if (!batsmanRuns.isEmpty() ) {
            for(int i = 0;i < 11;i++)  {
                if(batsmanRuns.elementAt(i).toString().length() > 1) {
                    // run strings look like "34(" or "34(*"
                    int index = batsmanRuns.elementAt(i).toString().indexOf('(');
                    toBeFilled[i] = Integer.parseInt(batsmanRuns.elementAt(i).toString().substring(0,index));
                }
            }
        }
    }

    // compares the freshly parsed innings with the stored totals and sets the milestone flags
    private void computeStats() {
        // The sums restart at zero on each call, and runTotal then starts from the stored extras
        // before the batsmen's runs are added.
        foursSum = 0;
        sixesSum = 0;
        runTotal = 0;
        ImageDownloader.currentStatus = ImageDownloader.STATUS_READY;
        CricketCanvas.effectActive = false;
        runTotal = extras;
        if (!batsmanRuns.isEmpty() ) {
            // Zeros from rawRuns are copied into the first ten slots of newRuns before fillRuns
            // writes the parsed runs.
            System.arraycopy(rawRuns,0,newRuns,0,10);
            fillRuns(newRuns);
            for(int i = 0;i < 11;i++) {
                // A milestone counts only when it is crossed between the baseline and now: old 48
                // and new 52 sets halfCenturyFlag, while old 55 and new 60 sets nothing.
                if ( (this.oldRuns[i] < 100) && (this.newRuns[i] >= 100) ) {
                    centuryFlag = true;
                }
                if ( (this.oldRuns[i] < 50) && (this.newRuns[i] >= 50) ) {
                    halfCenturyFlag = true;
                }
                
                runTotal += newRuns[i];
            }
           
            // Integer division compares whole hundreds: totalBefore 195 and runTotal 203 give 1 <
            // 2, setting teamHundredFlag, while 203 against 210 does not.
            if ( (totalBefore/100) < (runTotal/100) ) {
                teamHundredFlag = true;
            }
        }
	
        // battingStatus holds the statuses copied by computeTotals; a batsman who was "Batting"
        // there and now has a status other than "Batting" or "not out" counts as dismissed.
        if (!(battingStatus.isEmpty() ) && !(dismissals.isEmpty() ) ) {
            // wickets
            for(int i = 0;i < 11;i++) {
                // transition from "Batting" to anything other than "Batting" or "not out"
                if (  ( ( ( ((String)battingStatus.elementAt(i)).equals ("Batting") ) ) && ! ( ( ( ((String)dismissals.elementAt(i)).equals("Batting") ) ) ) )  && !( ( ( ((String)dismissals.elementAt(i)).equals("not out") ) ) ) ) {
                    // dismissal case
                    
                    if (newRuns[i] == 0) {
                        // A dismissal with zero runs sets zeroRunFlag instead of dismissalFlag.
                        zeroRunFlag = true;
                    }
                    else {
                        dismissalFlag = true;
                    }
                }
            }
        }
        // fours
        if (!batsmanFours.isEmpty() ) {
            // Empty fours strings are skipped; the loop reads 11 entries, so the vector must hold
            // at least that many.
            for(int i = 0;i < 11;i++) {
                if (((String)batsmanFours.elementAt(i)).length() > 0) {
                    int	fours = Integer.parseInt((String)batsmanFours.elementAt(i));
                    foursSum = foursSum + fours;
					
                }
            }
        }
        
        if (!batsmanSixes.isEmpty() ) {
            for(int i = 0;i < 11;i++) {
                if (((String)batsmanSixes.elementAt(i)).length() > 0) {
                    int	sixes = Integer.parseInt((String)batsmanSixes.elementAt(i));
                    sixesSum = sixesSum + sixes;
                }
            }
        }
	
        // a six, else a four, only when no batsman reached fifty or a hundred
        if ( !(centuryFlag) && !(halfCenturyFlag) ) {
            if (sixesSum > sixesTotal) {
                sixFlag = true;
            }
        
            else if (foursSum > foursTotal) {
                fourFlag = true;
            }
        }
    }
    // stores the current totals and statuses as the baseline for the next comparison

    final void computeTotals() {
        // Stores the current scorecard as the baseline that the next computeStats call compares
        // against; battingStatus is emptied first so it is rebuilt from the current dismissals.
        this.totalBefore = 0;
        if ( !(this.battingStatus.isEmpty() ) )
			   this.battingStatus.removeAllElements();
	
	
        // The baseline total is extras plus the first 11 batsmen's runs, filled the same way as in
        // computeStats.
        this.totalBefore = this.extras;
        if (!batsmanRuns.isEmpty() ) {
            System.arraycopy(this.rawRuns,0,this.oldRuns,0,10);
            fillRuns(oldRuns);
            for(int i = 0;i < 11;i++) {
                this.totalBefore += this.oldRuns[i];
            }
        }
        // Copies the first 11 dismissal strings, so the next computeStats can spot batsmen whose
        // status left "Batting".
        if (!dismissals.isEmpty() ) {
            for(int i = 0;i < 11;i++) {
                this.battingStatus.addElement(this.dismissals.elementAt(i));
            }           
        }
        // The fours and sixes totals are reset and summed only when their vectors have entries;
        // empty strings are skipped.
        if (!batsmanFours.isEmpty() ) {
            this.foursTotal = 0;
            for(int i = 0;i < 11;i++) {
                if (((String)batsmanFours.elementAt(i)).length() >= 1) {
                    int	fours = Integer.parseInt((String)batsmanFours.elementAt(i));
                    this.foursTotal = this.foursTotal + fours;
                }
            }
        }
        if (!batsmanSixes.isEmpty() ) {
            this.sixesTotal = 0;
            for(int i = 0;i < 11;i++) {
                if (((String)batsmanSixes.elementAt(i)).length() >= 1) {
                    int	sixes = Integer.parseInt((String)batsmanSixes.elementAt(i));
                    this.sixesTotal = this.sixesTotal + sixes;
                }
            }
        }
	// bowler wickets of the first innings
	if (!bowlerWicketList.isEmpty() ) {
            // Sums WI for the first innings' bowlers only, using the count stored in
            // bowlersPerInnings[0] by the BOWLERS handling.
            this.wicketTotal = 0;
            for(int i = 0;i < bowlersPerInnings[0];i++) {
                if (((String)bowlerWicketList.elementAt(i)).length() >= 1) {
                    int	wickets = Integer.parseInt((String)bowlerWicketList.elementAt(i));
                    this.wicketTotal = this.wicketTotal + wickets;
                }
            }
        }
}
}
