/*
 * Drives the news list screen by merging three streams into NewsListViewState, starting from a
 * default state. Bulletins become dated header and child rows of upcoming stories. A user fetch
 * stores the retailer's country, store and roles, or else checks for a store, and then starts the
 * country and store fetches. Item clicks push a navigation event, and each stream reads the
 * current state through withLatestFrom(states).
 */
package app.news

import app.account.mergeAll
import app.account.mapResult
import app.arch.RxViewModel
import app.country.CountryRepository
import app.lanleren.store.StorageHelper
import app.lanleren.store.StoreRepository
import app.network.monitor.Result
import app.role.RoleRepository
import app.session.UserRepository
import com.dorsavia.lanleren.news.NewsSerializedResponse
import com.dorsavia.lanleren.storage.user.UserSerializedResponse
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date

class NewsListViewModel(
    private val newsDependencies: NewsDependencies,
    val countryRepository: CountryRepository,
    val storeRepository: StoreRepository,
    val storageHelper: StorageHelper,
    val userRepository: UserRepository,
    val rolesRepository: RoleRepository
) : RxViewModel<NewsListViewState, NewsAction, NewsNavigation>() {

    /**
     * Empty maps to a loading state, Failure to the no-story dialog, and Success to section rows.
     * Null or empty bulletin lists already become Failure in ListResultMapper.
     */
    private val sectionsStream = newsDependencies.lanleRenEndPointsApi
        .fetchBulletins()
        .mapResult(
            helper = newsDependencies.automaticUpdateHelper,
            initialValue = Result.Empty,
            errorMapper = ErrorResultMapper,
            successMapper = ListResultMapper
        )
        .map { it as Result<List<NewsSerializedResponse>> }
        .flatMap(NetworkStatusMapper(newsDependencies))
        .observeOn(newsDependencies.schedulersProvider.main)
        .withLatestFrom(states) { sections, _ ->
            when (sections) {
                is Result.Empty -> NewsListViewState(isLoading = true)
                is Result.Failure -> NewsListViewState(showNoStoryDialog = true)
                is Result.Success<*> -> {
                    val news = sections.value as List<News>
                    val noStories = news.isEmpty()

                    val upComingHeadersNews = filterUpcoming(news).distinctBy {
                        it.startDate
                    }

                    val upComingNews = filterUpcoming(news)

                    val newsListModels = mutableListOf<SectionItem>()

                    // Example: upcoming stories A and C starting on X and B starting on Y give
                    // header X at index 0, then A, C, then header Y at index 1, then B. Each child
                    // carries its header's index.
                    upComingHeadersNews.forEachIndexed { index, it ->
                        newsListModels.add(NewsListHeaderModel(it.startDate, index))
                        upComingNews.forEach { upcomingStory ->
                            if (upcomingStory.startDate == it.startDate) {
                                newsListModels.add(NewsListChildModel(upcomingStory, index))
                            }
                        }
                    }

                    // noStories checks the unfiltered list, so when every story has ended the rows
                    // are empty but no dialog is shown.
                    NewsListViewState(sectionsList = newsListModels, showNoStoryDialog = noStories)
                }
            }
        }

    private val userStream =
        userRepository.fetchUser().withLatestFrom(states) { user, viewState ->
            when (user) {
                is Result.Empty -> Unit
                is Result.Failure -> {
                    Throwable("ERROR FETCHING FOR USER")
                }
                is Result.Success -> {
                    val serializedUser = user.value as UserSerializedResponse
                    // Store user data here
                    val retailer = serializedUser.retailer
                    if (retailer != null) {
                        storageHelper.setCountry(retailer.countryCode.substring(0, 2))
                        storageHelper.setStore(retailer.retailerLocationIdentifier)

                        // Selected role names are joined with the default ", " separator. A role
                        // whose isSelected is null throws here.
                        storageHelper.setRoles(serializedUser.roles.filter { it.isSelected!! }
                            .joinToString(
                                transform = RoleNameSelector
                            ))
                        storageHelper.setSetupStatus(true.toString())
                    } else {
                        // Without a retailer, UniqueStoreHandler either loads roles for the stored
                        // store or requests store setup.
                        storeRepository.hasStore()
                            .map(UniqueStoreHandler(this))
                            .subscribe()
                            .addTo(disposables)
                    }

                    // This runs after the retailer branch, so when a retailer exists fetchStores
                    // reads the country just written.
                    countriesStream.subscribe().addTo(disposables)
                    storeRepository.fetchStores(storageHelper.getCountry()).subscribe().addTo(disposables)
                }
            }
            viewState.copy()
        }

    /**
     * Successful code lists go to CountryCodesSaver, which saves the derived Country records.
     */
    private val countriesStream = countryRepository.fetchCountryCodes()
        .map {
            when (it) {
                is Result.Empty -> Unit
                is Result.Failure -> Throwable("ERROR FETCHING FOR USER")
                is Result.Success -> {
                    it.map(CountryCodesSaver(this))
                }
            }
        }

    override fun publishHandler(actionStream: Observable<NewsAction>): Observable<NewsListViewState> {

        // Each click emits a web view navigation for the clicked story and re-emits the current
        // state unchanged.
        val newsItemClicksStream = actionStream.ofType(NewsAction.NewsItemClicked::class.java)
            .withLatestFrom(states) { newsItemClick, viewState ->
                viewEventSubject.onNext(NewsNavigation.NavigateToNewsWebView(newsItemClick.news))
                viewState.copy()
            }

        return listOf(
            sectionsStream,
            userStream,
            newsItemClicksStream
        ).mergeAll().startWith(NewsListViewState())
    }

    /**
     * Keeps stories whose endDate is strictly after today's midnight, so a story ending today is
     * dropped. An endDate that cannot be parsed throws ParseException.
     */
    fun filterUpcoming(list: List<News>): List<News> {

        var dateFormat = SimpleDateFormat("yyyy-MM-dd")

        var today = Date()

        // Formatting and then parsing drops the time of day, which gives today's midnight in the
        // default time zone.
        val d = dateFormat.parse(dateFormat.format(today))

        return list.filter {
            val endDate = dateFormat.parse(it.endDate)
            endDate > d
        }
    }
}
