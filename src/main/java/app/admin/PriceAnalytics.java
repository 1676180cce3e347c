package app.admin;

import java.awt.Color;

/**
 * The indicator and analysis texts a contract's price cells show, with the background of the
 * analysis cell. A reset contract shows neither.
 */
public final class PriceAnalytics {

    private String indicator = "";
    private String analysis = "";
    /**
     * Also the background after reset; reset restores exactly these starting values.
     */
    private Color analysisColor = Color.white;

    public String getIndicator() {
        return indicator;
    }

    public String getAnalysis() {
        return analysis;
    }

    public Color getAnalysisColor() {
        return analysisColor;
    }

    public void reset() {
        indicator = "";
        analysis = "";
        analysisColor = Color.white;
    }
}
