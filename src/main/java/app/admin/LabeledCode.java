package app.admin;

/**
 * Labeled codes display a label to users that maps on to an actual code
 * internally.
 */
public final class LabeledCode {
    /**
     * Users see the label, while code holds the internal value.
     */
    private final String code;
    private final String label;

    /**
     * Instantiates a new labeled code.
     *
     * @param label the label
     * @param code  the code
     */
    public LabeledCode(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    public final String getCode() {
        return this.code;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // Returning the label lets Swing lists and combo boxes show it directly.
        return this.label;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Both fields take part in equality, so equal codes with different labels are distinct;
        // nulls hash as 0.
        result = prime * result + ((this.code == null) ? 0 : this.code.hashCode());
        result = prime * result + ((this.label == null) ? 0 : this.label.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison; the class is final, so no subclass can appear.
        if (getClass() != obj.getClass()) {
            return false;
        }
        LabeledCode other = (LabeledCode) obj;
        if (!Checks.equalsNullSafe(this.code, other.code)) {
            return false;
        }
        if (!Checks.equalsNullSafe(this.label, other.label)) {
            return false;
        }
        return true;
    }

}
