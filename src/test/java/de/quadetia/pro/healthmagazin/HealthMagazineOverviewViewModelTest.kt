/*
 * Runs the magazine overview view model against a local HttpServer that only serves
 * /magazine/api/v1/all. The server logs each raw query and answers with the page stored under that
 * query, or with 404 and "{}". createModel builds a fresh network manager, preferences store,
 * configuration and view model each time. The first page is requested as soon as the model exists,
 * as the null query heading the log shows. settle pumps the main looper until a caller-given
 * condition on the article state holds or 30 seconds pass.
 */
package de.quadetia.pro.healthmagazin

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.healthmagazin.common.MagazineInAppReviewManager
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepositoryImpl
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.ArticleState
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.HealthMagazineOverviewViewModel
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthMagazineOverviewViewModelTest {

    private lateinit var server: HttpServer
    /**
     * Written from the server's handler thread and read by the test thread, hence the thread-safe
     * list. A request without a query is logged as null.
     */
    private val queries = CopyOnWriteArrayList<String?>()
    /**
     * Pages keyed by raw query string; null stands for the request without a query. A missing key
     * makes the server fail that request.
     */
    private val pages = mutableMapOf<String?, String>()
    private lateinit var model: HealthMagazineOverviewViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/magazine/api/v1/all") { ex ->
            val query = ex.requestURI.query
            queries += query
            val body = pages[query]
            val bytes = (body ?: "{}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun createModel(): HealthMagazineOverviewViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        manager.setBaseURL("http://127.0.0.1:${server.address.port}")
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("hm-overview", ".preferences_pb").also { it.delete() }
        }
        val configuration = OCConfigurationManagerImpl(OCConfigurationVault(store), manager)
        return HealthMagazineOverviewViewModel(
            HealthMagazineRepositoryImpl(manager),
            OCAnalyticsManager(OCAdobeAnalyticsService(), configuration),
            object : OCAppReviewManager {
                override fun launchReview(fragmentActivity: FragmentActivity) = Unit
            },
            MagazineInAppReviewManager(),
            FeatureFlagRepositoryImpl(context, configuration)
        )
    }

    private fun settle(until: (ArticleState) -> Boolean): ArticleState {
        val deadline = System.currentTimeMillis() + 30_000
        // The condition comes from the caller because the awaited state is sometimes a particular
        // Success, such as one holding three articles, not just any state past Loading.
        while (!until(model.articleState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.articleState.value
    }

    /**
     * The cast throws if the state is not Success, so a wrong end state fails the test as well.
     */
    private fun titles(state: ArticleState) =
        (state as ArticleState.Success).articles.articleList.map { it.teaserHeadlineText }

    @Test
    fun nextPageIsAppendedAfterTheShownArticlesAndAFailedPageKeepsThem() {
        pages[null] = """{"pagination":{"totalCount":3,"totalPages":2,"currentPage":0,"pageSize":2},
            "articles":[{"id":"a1","teaserHeadlineText":"Schlaf"},{"id":"a2","teaserHeadlineText":"Ruhe"}]}"""
        pages["currentPage=1"] = """{"pagination":{"totalCount":3,"totalPages":2,"currentPage":1,"pageSize":2},
            "articles":[{"id":"a3","teaserHeadlineText":"Sport"}]}"""
        model = createModel()

        assertEquals(listOf("Schlaf", "Ruhe"), titles(settle { it is ArticleState.Success }))

        // Paging asks for currentPage=1, the page after the first page's currentPage 0. The result
        // must keep a1 and a2 ahead of a3.
        model.fetchArticles(isFromPagination = true)
        val appended = settle { it is ArticleState.Success && it.articles.articleList.size == 3 }
        assertEquals(listOf(null, "currentPage=1"), queries.toList())
        assertEquals(listOf("Schlaf", "Ruhe", "Sport"), titles(appended))

        // The server fails the next page: the list stays and the failure is flagged.
        pages.clear()
        // Whatever query this third request carries, no page matches it once pages is empty.
        model.fetchArticles(isFromPagination = true)
        val failed = settle { it is ArticleState.Success && it.paginationFailed }
        assertTrue((failed as ArticleState.Success).paginationFailed)
        assertEquals(listOf("Schlaf", "Ruhe", "Sport"), titles(failed))
    }

    @Test
    fun noArticlesOrAFailedFirstPageShowTheEmptyState() {
        pages[null] = """{"pagination":{"totalCount":0,"totalPages":0,"currentPage":0},"articles":[]}"""
        model = createModel()
        // Both an empty article list and a 404 on the first page must settle into
        // EmptyArticleState. Each case gets its own model, so the first load runs again.
        assertEquals(ArticleState.EmptyArticleState, settle { it !is ArticleState.Loading })

        pages.clear()
        model = createModel()
        assertEquals(ArticleState.EmptyArticleState, settle { it !is ArticleState.Loading })
    }

    @Test
    fun anAppliedTagFilterAsksForItsArticlesAndTheButtonCountsThem() {
        pages[null] = """{"pagination":{"totalCount":0},"articles":[]}"""
        pages["tags=sport"] = """{"pagination":{"totalCount":1,"totalPages":1,"currentPage":0},
            "articles":[{"id":"a3","teaserHeadlineText":"Sport"}]}"""
        model = createModel()
        // The first load is awaited so that the filtered fetch below does not overlap it.
        settle { it !is ArticleState.Loading }

        // The filter sheet applies its ticked chips like this before it reloads.
        model._filterState.value = model.filterState.value.copy(
            isPageFilterApplied = true,
            tagChips = listOf(ChipData("sport", "Sport", isSelected = true), ChipData("food", "Essen"))
        )
        // Only the selected chip's id goes into the query, so the request is tags=sport and the
        // unselected food chip is left out.
        model.fetchArticles(isFromPagination = false)

        assertEquals(listOf("Sport"), titles(settle { it is ArticleState.Success }))
        // The asserted button text is the count 1 followed by two spaces, with nothing else around
        // it in this configuration.
        assertEquals("1  ", model.filterState.value.fabResult)
    }
}
