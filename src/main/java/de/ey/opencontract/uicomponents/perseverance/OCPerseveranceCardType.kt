package de.ey.opencontract.uicomponents.perseverance

/**
 * What the perseverance card shows below its title: a bar chart, plain text (empty state), or the
 * caller's content (completion state).
 */
enum class OCPerseveranceCardType {
    BarChart,
    EmptyView,
    CompletionState,
}
