/*
 * Tests the health magazine repository end to end against a real HTTP server on a free loopback
 * port, so each call goes through the real network manager and JSON parsing. Each test first
 * stores a canned body per path in replies, then calls the repository. It then checks both what
 * the server recorded in requests and what the repository returned. A path with no stored body is
 * answered with 404 and an empty JSON object, which the last test uses for the not-found case.
 */
package de.quadetia.pro.healthmagazin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepositoryImpl
import de.quadetia.pro.healthmagazin.ui.home.model.HeathMagazineSearchQueryParams
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies the Android application context that the HTTP client provider needs. The
 * plain Application in Config keeps any application class declared in the manifest from being
 * started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthMagazineRepositoryImplTest {

    private lateinit var server: HttpServer
    // Path and query of each request: OCRequestable.headers travel as URL query parameters.
    private val requests = CopyOnWriteArrayList<Pair<String, String?>>()
    /**
     * Canned response bodies keyed by request path only. The test fills them before the call, and
     * the server thread reads them while answering.
     */
    private val replies = mutableMapOf<String, String>()
    private lateinit var repository: HealthMagazineRepositoryImpl

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // the base URL is built. Backlog 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The query is recorded but plays no part in choosing the reply, so one body serves every
        // page and tag combination of a path.
        server.createContext("/") { ex ->
            requests += ex.requestURI.path to ex.requestURI.query
            val body = replies[ex.requestURI.path]
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The status depends only on whether a body was stored. The 404 still sends the
            // two-byte "{}", and its length must match the bytes written.
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            // Closing the response stream through use completes the exchange, so the client is not
            // left waiting.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        // The base URL has no trailing slash, and the repository's paths such as
        // /magazine/api/v1/all are appended to it.
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        repository = HealthMagazineRepositoryImpl(manager)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun articlesAreSearchedByTagAndPageAndTheNextPageFollowsThePagination() = runBlocking {
        // Current page 1 of 3 pages is the input from which the next page is derived below.
        replies["/magazine/api/v1/all"] =
            """{"pagination":{"totalCount":12,"totalPages":3,"currentPage":1,"pageSize":5},
               "articles":[{"id":"a1","teaserHeadlineText":"Schlaf"}]}"""

        // The !! fails the test with an exception if the repository returns null instead of a
        // result.
        val result = repository.searchArticles(HeathMagazineSearchQueryParams(nextPage = 1, tags = listOf("sport", "food")))!!

        // single() also asserts that the search made exactly one request.
        val (path, query) = requests.single()
        assertEquals("/magazine/api/v1/all", path)
        // The parameters are compared as a set so their order does not matter. Both tags travel in
        // one parameter, joined by a comma.
        assertEquals(setOf("tags=sport,food", "currentPage=1"), query!!.split("&").toSet())
        assertEquals(listOf("Schlaf"), result.articleList.map { it.teaserHeadlineText })
        assertEquals(12, result.numberOfArticles)
        // Worked case: currentPage 1 with totalPages 3 gives a next page of 2.
        assertEquals(2, result.nextPage)
    }

    @Test
    fun lastPageHasNoNextPageAndFirstPageSendsNoPage() = runBlocking {
        replies["/magazine/api/v1/all"] =
            """{"pagination":{"totalCount":2,"totalPages":1,"currentPage":1},"articles":[]}"""

        val result = repository.searchArticles(HeathMagazineSearchQueryParams(nextPage = 0))!!

        // A requested page of 0 adds no query at all, so the query is null rather than an empty
        // string.
        assertNull(requests.single().second)
        // currentPage 1 equals totalPages 1, so -1 marks that no next page exists.
        assertEquals(-1, result.nextPage)
    }

    @Test
    fun articleDetailsCarryTheArticleAndTheRelatedOnes() = runBlocking {
        // The article id forms the last path segment, so the reply is stored under that path.
        replies["/magazine/api/v1/a1"] =
            """{"article":{"id":"a1","headlineText":"Schlaf","components":[{"typeCode":"text","content":"x"}]},
               "otherArticles":[{"id":"a2","teaserHeadlineText":"Ruhe"}]}"""

        // The filter "sport" is expected to reach the server as the tags parameter, as checked
        // below.
        val details = repository.getArticleDetails("a1", "sport")!!

        assertEquals("Schlaf", details.headlineText)
        assertEquals("text", details.components.single().typeCode)
        assertEquals(listOf("a2"), details.otherArticles.map { it.id })
        assertEquals("tags=sport", requests.single().second)
        // "missing" has no stored body, so the 404 makes the repository return null. This second
        // call runs after single() was checked, so it does not break that assertion.
        assertNull(repository.getArticleDetails("missing", null))
    }
}
