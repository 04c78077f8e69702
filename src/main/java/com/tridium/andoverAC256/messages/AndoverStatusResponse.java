/*
 * Parses fields out of the text of a device status reply, which is held in the inherited message
 * string. Each getter finds a label with indexOf and takes the text from just past that label up
 * to the next label or line break. It trims that text and converts it. A missing label gives a
 * fixed default, and any index or parse exception is swallowed into a second fallback. The getters
 * do not depend on each other and can be called in any order; only getAndoverDateTime writes
 * shared state, the inherited exceptionCode.
 */
package com.tridium.andoverAC256.messages;

public class AndoverStatusResponse extends AndoverReceivedMessage
{
    public AndoverStatusResponse(String response)
    {
        super(response);
    }

    public String getAndoverDateTime()
    {
        // When the reply contains this asterisk pattern, the clock is reported as unset and no
        // search is made.
        if (message.indexOf("0*** 0***") != -1)
            return "time not set";

        try
        {
            // The date/time is the 29 characters that end just before the first "Rev", trimmed. If
            // "Rev" is absent, starting becomes -30, so substring throws and the catch returns
            // "time not found".
            int starting = message.indexOf("Rev") - 29;
            int ending = message.indexOf("Rev");
            String andoverDateTimeString = message.substring(starting, ending).trim();
            return andoverDateTimeString;
        }
        catch (Exception e)
        {
            // Only this getter records a failure in the inherited exceptionCode; the other getters
            // leave it untouched.
            exceptionCode = 29;
            return "time not found";
        }
    }

    public int getUnitNumber()
    {
        try
        {
            int starting = message.indexOf("Unit Number:");
            if (starting == -1)
                return 0;
            // If neither "Attached IOUs:" nor "Scan Interval:" is present, ending is -1, substring
            // throws, and the result is 0.
            int ending = message.indexOf("Attached IOUs:");
            if (ending == -1)
            {
                ending = message.indexOf("Scan Interval:");
            }
            // Reads the text between the 12-character label and the next label, e.g. "Unit Number: 42"
            // gives 42. A missing label, or any index or parse failure, returns 0.
            String unitNumberString = message.substring(starting+12, ending).trim();
            return Integer.parseInt(unitNumberString, 10);
        }
        catch (Exception e)
        {
        }
        return 0; // a default return to keep everyone happy.
    }

    public int getNumberIOUs()
    {
        try
        {
            int starting = message.indexOf("Attached IOUs:");
            // A missing label gives 1, but a label with an unparseable value or no "Scan
            // Interval:" after it gives 0. For example, "Attached IOUs: 3 Scan Interval:" gives 3.
            if (starting == -1)
                return 1;
            int ending = message.indexOf("Scan Interval:");
            String numberIOUsString = message.substring(starting+14, ending).trim();
            return Integer.parseInt(numberIOUsString, 10);
        }
        catch (Exception e)
        {
        }
        return 0; // a default return to keep everyone happy.
    }

    public String getIOUCommFaults()
    {
        try
        {
            int starting = message.indexOf("Comm Faults on IOUs:");
            if (starting == -1)
                return "";
            // The label is 20 characters long, and the first entry runs to the end of its line.
            int ending = message.indexOf("\n", starting);
            String answerString = message.substring(starting+20, ending).trim();
            // While the character two past the line break is a space, the next line is appended as
            // a further comma-separated entry. For example, lines "1 2" and "  3" give "1 2, 3".
            // If a search runs past the last line break, the exception makes the result "unknown"
            // rather than the entries already gathered.
            while (message.charAt(ending+2) == ' ')
            {
                starting = ending+2;
                ending = message.indexOf("\n", starting);
                answerString = answerString + ", " + message.substring(starting, ending).trim();
            }
            return answerString;
        }
        catch (Exception e)
        {
        }
        return "unknown";
    }

    public String getIOUOverrides()
    {
        try
        {
            int starting = 0;
            int labelLength = 26;
            starting = message.indexOf("Outputs Overridden on IOUs");
            // Either label spelling is accepted. For both, the value is the rest of that line past
            // the label: 26 characters for the first spelling, 24 for the second.
            if (starting == -1)
            {
                starting = message.indexOf("Outputs being Overriden:");
                labelLength = 24;
            }
            // If neither spelling is found, the result is the empty string rather than "unknown".
            if (starting == -1)
                return "";
            int ending = message.indexOf("\n", starting);
            String answerString = message.substring(starting+labelLength, ending).trim();
            return answerString;
        }
        catch (Exception e)
        {
        }

        return "unknown";
    }

    public int getNumberLCUs()
    {
        try
        {
            int starting = message.indexOf("Attached LCUs:");
            if (starting == -1)
                return 0;
            int ending = message.indexOf("\n", starting);
            // The label is 14 characters long, and the count runs to the end of the line. A
            // missing label and a parse failure both give 0.
            String numberLCUsString = message.substring(starting+14, ending).trim();
            Integer numberLCUs = new Integer(numberLCUsString);
            return numberLCUs.intValue();
        }
        catch (Exception e)
        {
        }

        return 0;
    }

    public String getLCUCommFaults()
    {
        try
        {
            int starting = message.indexOf("Comm Faults on LCUs:");
            // A missing label gives "none" here, while getIOUCommFaults gives "" in the same case.
            if (starting == -1)
                return "none";
            int ending = message.indexOf("\n", starting);
            String answerString = message.substring(starting+20, ending).trim();
            StringBuffer sb = new StringBuffer(answerString);

            // This uses the same continuation-line rule and two-character offset as
            // getIOUCommFaults.
            while (message.charAt(ending+2) == ' ')
            {
                starting = ending+2;
                ending = message.indexOf("\n", starting);
                sb.append(", " + message.substring(starting, ending).trim());
            }
            return sb.toString();
        }
        catch (Exception e)
        {
        }

        return "unknown";
    }


    public String getDisabledVars()
    {
        try
        {
            int starting = message.indexOf("Disabled Vars:");
            if (starting == -1)
                return "none";
            int ending = message.indexOf("\n", starting);
            // A missing label gives "none", and an index failure gives "unknown".
            String answerString = message.substring(starting+14, ending).trim();
            return answerString;
        }
        catch (Exception e)
        {
        }

        return "unknown";
    }

    public int getNumberFailures()
    {
        try
        {
            // The count follows the first "FAIL" in the reply, up to the end of that line; for
            // example, "FAIL 2" gives 2. An absent "FAIL" gives 0, while an unparseable count
            // gives -1, so the two cases stay distinct.
            int starting = message.indexOf("FAIL");
            if (starting == -1)
                return 0;
            int ending = message.indexOf("\n", starting);
            String numberFailsString = message.substring(starting+4, ending).trim();
            Integer numberFails = new Integer(numberFailsString);
            return numberFails.intValue();
        }
        catch (Exception e)
        {
        }

        return -1;
    }


    public String toString()
    {
        return "AndoverStatusResponse: "+ message;
    }
}
