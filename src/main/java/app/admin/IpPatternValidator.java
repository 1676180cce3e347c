package app.admin;

/**
 * Checks the IP address pattern of a trader, which limits the addresses the trader may sign in
 * from. No pattern (null or blank) means any address. Otherwise the pattern is one or more
 * comma-separated IPv4 addresses whose four parts are each a number from 0 to 255 or "*" for any
 * value, e.g. "10.1.*.*, 192.168.0.15".
 */
final class IpPatternValidator {

    private IpPatternValidator() {
    }

    static boolean isValid(String pattern) {
        if (!Checks.hasText(pattern)) {
            return true;
        }
        for (String address : pattern.split(",", -1)) {
            String[] parts = address.trim().split("\\.", -1);
            // For example, "10.1.*" has three parts and is refused.
            if (parts.length != 4) {
                return false;
            }
            for (String part : parts) {
                if (!part.equals("*") && !isOctet(part)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isOctet(String part) {
        // At most three digits, so parseInt cannot overflow. Leading zeros are accepted, e.g.
        // "007" counts as 7.
        if (part.length() == 0 || part.length() > 3) {
            return false;
        }
        for (int i = 0; i < part.length(); i++) {
            // ASCII digits only, so no sign and no other Unicode digits.
            if (part.charAt(i) < '0' || part.charAt(i) > '9') {
                return false;
            }
        }
        return Integer.parseInt(part) <= 255;
    }
}
