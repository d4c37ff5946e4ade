/*
 * Unchecked exception that EncryptionBean.decrypt throws when doFinal rejects the ciphertext.
 */
package com.lorvevik.smm.common.exception;

public class DecryptionFailedException extends RuntimeException {

    public DecryptionFailedException() {
    }

    public DecryptionFailedException(String message, Throwable e) {
        super(message, e);
    }
}
