/*
 * Base for validators: accept refuses null, runs the subclass check, and reports every failure as
 * a ConfigurationException.
 */
package app.admin;

import static com.obvevex.ostp.configuration.ErrorCode.VALIDATION_FAILED;

import com.obvevex.ostp.configuration.ConfigurationException;

import lombok.SneakyThrows;

public abstract class AbstractValidator implements ValueListener2 {

    @Override
    @SneakyThrows
    public final void accept(final Object value) {
        if (value == null) throw new NullPointerException("null value param");
        try {
            check(value);
        }
        catch (ConfigurationException ex) {
            throw ex;
        }
        catch (Exception e) {
            throw new ConfigurationException(VALIDATION_FAILED, "Validator (" + getClass().getSimpleName() + ") failed for value: " + value, e);
        }
    }

    abstract public void check(final Object value) throws ConfigurationException;
}
