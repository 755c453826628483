/*
 * Resource kinds; ALL selects every kind when totals are summed.
 */
package app.databinding.statistics.model;

public enum ResourceType {
    ALL, AUDIO, VIDEO, SCORMS, EBOOKS
}
