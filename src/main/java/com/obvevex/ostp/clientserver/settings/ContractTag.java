/*
 * Abstract base that ties each subclass instance to one contract id, checked by requireVisibleText
 * at construction and fixed thereafter.
 */
package com.obvevex.ostp.clientserver.settings;

import com.syvaren.dictionary.util.DictionaryUtils;

public abstract class ContractTag {

    private final String contractId;

    public ContractTag(final String contractId) {
        DictionaryUtils.requireVisibleText(contractId);
        this.contractId = contractId;
    }

    public String getContractId() {
        return contractId;
    }
}
