// Stand-in for the app's server (see Backend.kt): content (doctor search, courses, events,
// magazine articles, examinations, motivation ideas, goals) served from the data files in
// stubs/backend/content, filtered by what the request asks.
package backend

internal fun Backend.contentRoutes() {
}
