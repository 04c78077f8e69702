/*
 * Holds a received reply as plain text in the inherited message field, adding only a labelled
 * toString.
 */
package com.tridium.andoverAC256.messages;

public class AndoverStringResponse extends AndoverReceivedMessage
{

    public AndoverStringResponse(String message)
    {
        super(message);

    }

    public String toString()
    {
        return "AndoverStringResponse: "+ message;
    }
}
