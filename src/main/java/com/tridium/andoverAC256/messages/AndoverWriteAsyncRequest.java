/*
 * Carries a pending write of one status value to a proxy extension, and run performs it through
 * writeData. Equality and the hash code depend only on which proxy extension is targeted, and each
 * request is its own coalesce key. Two queued writes to the same point therefore match, and
 * coalesce keeps the request passed in, so only that one's value is written.
 */
package com.tridium.andoverAC256.messages;

import com.tridium.andoverAC256.point.BAndoverProxyExt;

import javax.baja.status.BStatusValue;
import javax.baja.util.ICoalesceable;

public class AndoverWriteAsyncRequest implements Runnable, ICoalesceable
{
    private int hashCode;
    private BAndoverProxyExt proxyExt;
    private BStatusValue out;

    public AndoverWriteAsyncRequest(BAndoverProxyExt proxyExt, BStatusValue out)
    {
        // The hash is fixed at construction from the proxy extension, which matches equals
        // comparing that same reference.
        hashCode = proxyExt.hashCode();
        this.proxyExt = proxyExt;
        this.out = out;
    }

    public void run()
    {
        if (proxyExt != null)
            proxyExt.writeData(out);
    }

    @Override
    public int hashCode()
    {
        return hashCode;
    }

    @Override
    public boolean equals(Object object)
    {
        if( object instanceof AndoverWriteAsyncRequest)
        {
            AndoverWriteAsyncRequest o = (AndoverWriteAsyncRequest)object;
            return proxyExt == o.proxyExt;
        }
        return false;
    }

    public Object getCoalesceKey()
    {
        return this;
    }

    public ICoalesceable coalesce(ICoalesceable c)
    {
        return c;
    }

    public String toString()
    {
        return "AndoverWriteAsyncRequest (proxyExt=" + proxyExt + ", writeValue=" + out + ")";
    }
}
