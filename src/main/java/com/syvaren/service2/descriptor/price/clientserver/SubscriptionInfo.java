/*
 * Two instances are equal when contract and exchange match, so the class works as a hash map or
 * set key; toString and encodeForLogX render it as "contract / exchange", the latter sanitising
 * the contract part.
 */
package com.syvaren.service2.descriptor.price.clientserver;

import app.admin.LogEncodable;
import app.admin.Sanitizer;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.io.Serializable;

/**
 * The <code>SubscriptionInfo</code> class encapsulates a price subscription key: the GLContract and the requested ObvevexExchange.
 */
public final class SubscriptionInfo implements LogEncodable, Serializable
{
    private static final long serialVersionUID = 5430170224770816742L;
    protected GLContract glContract;
    protected ObvevexExchange obvevexExchange;

    /**
     * Leaves both fields null, so hashCode throws a NullPointerException and equals may too; only
     * the two-argument constructor fills them.
     */
    @Deprecated
	public SubscriptionInfo() {}

    public SubscriptionInfo(final GLContract glContract, final ObvevexExchange obvevexExchange)
    {
        DictionaryUtils.requireNonNull(glContract);
        DictionaryUtils.requireNonNull(obvevexExchange);
        this.glContract = glContract;
        this.obvevexExchange = obvevexExchange;
    }

    public final GLContract getGlContract()
    {
        return glContract;
    }

    public final ObvevexExchange getObvevexExchange()
    {
        return obvevexExchange;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        // Result is 31 × (31 + contract hash) + exchange hash, with int overflow wrapping; e.g.
        // hashes 1 and 2 give 31 × 32 + 2 = 994.
        int result = prime + glContract.hashCode();
        result = prime * result + obvevexExchange.hashCode();
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SubscriptionInfo other = (SubscriptionInfo) obj;
        // The exchange is compared by identity and the contract by equals; hashCode uses both, so
        // equal keys land in the same bucket.
        if (obvevexExchange != other.getObvevexExchange()) {
            return false;
        }
        return glContract.equals(other.glContract);
    }

    @Override
    public final String toString()
    {
        return glContract + " / " + obvevexExchange;
    }

    @Override
    public final String encodeForLogX() {
        // Only the contract passes through Sanitizer; the exchange is appended by its own
        // toString, as in toString above.
        return Sanitizer.encodeForLog(glContract) + " / " + obvevexExchange;
    }
}
