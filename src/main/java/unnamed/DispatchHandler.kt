/*
 * Routes many unrelated callbacks through one class, where the constructor's kind number picks the
 * behavior and the type that target is cast to. Screen callbacks (refresh, Retrofit and Volley
 * responses, fragment results) update the activity or fragment held in target. Other methods
 * forward stream events to a ForwardingObserver, rewind a buffered stream, log HTTP/2-style frames
 * through a java.util.logging Logger, correct a Reed-Solomon codeword in place and report
 * profile-install results. No state is shared between methods beyond kind and target, so each
 * instance must only receive the calls that match the object it was built with.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ir.zenvovia.dl.LiveTvActivity
import ir.zenvovia.dl.LoginActivity
import ir.zenvovia.dl.LoginSMSActivity
import ir.zenvovia.dl.R
import ir.zenvovia.dl.SubscriptionActivity
import ir.zenvovia.dl.nav_fragments.GenreFragment
import ir.zenvovia.dl.network.RetrofitClient
import ir.zenvovia.dl.network.apis.GenreApi
import ir.zenvovia.dl.network.model.ActiveSubscription
import ir.zenvovia.dl.network.model.InactiveSubscription
import ir.zenvovia.dl.network.model.SubscriptionHistory
import ir.zenvovia.dl.network.model.User

import java.io.InputStream
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.coroutines.coroutineContext
import kotlin.math.min

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * kind is compared in when blocks to pick a branch; target is cast inside each method, so calling
 * a method whose cast does not match the stored object throws ClassCastException.
 */
class DispatchHandler(@JvmField val kind: Int, @JvmField val target: Any?) :
    ResultCallback,
    InstallDiagnostics,
    LoaderFactory,
    StreamRewinder,
    Callback<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    StreamObserver,
    Releasable,
    AsyncFlow,
    com.android.volley.Response.ErrorListener {
  /**
   * The target is derived from kind by targetFor, so this constructor fits only kinds whose target
   * can be built without outside data.
   */
  constructor(kind: Int) : this(kind, targetFor(kind))

  /**
   * Wraps the stream and marks it at 5,242,880 bytes (5 MiB), so rewindAndGet can reset to the
   * start as long as no more than that many bytes were read.
   */
  constructor(stream: InputStream, pool: BufferPool) : this(7, RewindableStream(stream, pool)) {
    (target as RewindableStream).mark(5242880)
  }

  /**
   * Kind 5 wraps its target, which targetFor built as a kind-15 handler around SizedCache(500L);
   * every other kind needs a Resources target.
   */
  override fun build(factory: LoaderRegistry): Loader {
    return if (kind == 5) {
      UrlLoader(target as DispatchHandler)
    } else {
      ResourceUriLoader(target as Resources, PassThroughLoader.INSTANCE)
    }
  }

  override fun onComplete() {
    (target as ForwardingObserver).downstream.onComplete()
  }

  override fun onSubscribe(cancellable: Cancellable) {
    // setOnce receives the ForwardingObserver itself, not its downstream.
    CancellableHelper.setOnce(target as ForwardingObserver, cancellable)
  }

  override fun onNext(value: Any?) {
    (target as ForwardingObserver).downstream.onNext(value)
  }

  override fun cleanup() {
    (target as RewindableStream).release()
  }

  /**
   * Delivers a sender result to the fragment that started the request, matching it by the stored
   * who string and request code.
   */
  override fun onActivityResult(result: Any?) {
    val unpackedResult: IntentResult = (result as IntentResult)
    val fragmentManager: FragmentManagerState = (target as FragmentManagerState)
    // pollFirst removes the head entry, so each result consumes exactly one pending request; with
    // none pending the result is dropped after a warning.
    val launchedFragment: PendingIntentRequest? = fragmentManager.C.pollFirst() as PendingIntentRequest?
    if (launchedFragment == null) {
      Log.w("FragmentManager", "No IntentSenders were started for ${this}")
      return
    }
    val who: String = launchedFragment.who
    val requestCode: Int = launchedFragment.requestCode
    // A request whose fragment can no longer be found by who is logged and dropped, leaving the
    // polled entry consumed.
    val f: androidx.fragment.app.Fragment? = fragmentManager.c.c(who)
    if (f == null) {
      Outlines.logWarning("Intent Sender result delivered for unknown Fragment ", who, "FragmentManager")
      return
    }
    f.onActivityResult(requestCode, unpackedResult.resultCode, unpackedResult.data)
  }

  /**
   * reset() returns to the mark set in the stream constructor, so every call hands back the same
   * stream positioned at its start.
   */
  override fun rewindAndGet(): RewindableStream {
    val stream: RewindableStream = (target as RewindableStream)
    stream.reset()
    return stream
  }

  override fun onRefresh() {
    when (kind) {
      // Kind 3 refreshes a GenreFragment; any other kind refreshes a HomeFragment.
      3 -> {
        // The list is emptied and the adapter notified before the connectivity check, so an
        // offline refresh leaves an empty list behind the error layout.
        val fragment: GenreFragment = (target as GenreFragment)
        val errorLayout: View = fragment.noInternetLayout
        errorLayout.setVisibility(View.GONE)
        fragment.recyclerView.removeAllViews()
        fragment.items.clear()
        fragment.adapter.notifyDataSetChanged()
        val connectivityManager: Any =
            fragment.getSystemService(Context.CONNECTIVITY_SERVICE)!!
        var networkInfo: NetworkInfo? = (connectivityManager as ConnectivityManager).getActiveNetworkInfo()
        // getActiveNetworkInfo can return null when no network exists, which is treated like a
        // disconnected network.
        if (networkInfo != null && networkInfo.isConnected()) {
          // The request is asynchronous; the MultiRoleHolder of kind 3 receives the result, and
          // this branch does not stop the refresh spinner.
          RetrofitClient.getRetrofitInstance().create(GenreApi::class.java)
              .getGenre("YOUR_API_KEY").enqueue(MultiRoleHolder(3, fragment) as Callback<List<ir.zenvovia.dl.models.home_content.AllGenre>>)
        } else {
          fragment.noContentText.setText(fragment.getString(R.string.connection_error))
          fragment.bottomProgressLayout.setVisibility(View.GONE)
          fragment.swipeRefreshLayout.setRefreshing(false)
          fragment.noInternetLayout.setVisibility(View.VISIBLE)
        }
      }
      else -> {
        val fragment: HomeFragment = (target as HomeFragment)
        // All four lists and adapters are cleared first, so loadContent starts from empty
        // sections.
        fragment.countries.clear()
        fragment.collections.clear()
        fragment.genreSections.clear()
        fragment.channels.clear()
        fragment.countryAdapter.notifyDataSetChanged()
        fragment.collectionAdapter.notifyDataSetChanged()
        fragment.genreSectionAdapter.notifyDataSetChanged()
        fragment.channelAdapter.notifyDataSetChanged()
        val connectivityManager: Any = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)!!
        var networkInfo: NetworkInfo? = (connectivityManager as ConnectivityManager).getActiveNetworkInfo()
        if (networkInfo != null && networkInfo.isConnected()) {
          fragment.loadContent()
        } else {
          val textView: TextView = fragment.errorText
          textView.setText(fragment.requireContext().getString(R.string.connection_error))
          fragment.swipeRefreshLayout.setRefreshing(false)
          fragment.errorLayout.setVisibility(View.VISIBLE)
          fragment.contentLayout.setVisibility(View.GONE)
          // Fades the loading view out over 600 ms; the listener is AnimatorCallback of kind 10
          // holding this handler.
          fragment.loadingView.animate().alpha(0.0f).setDuration(600L).setListener(AnimatorCallback(10, this))
        }
      }
    }
  }

  override fun onDiagnosticReceived() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
  }

  /**
   * Wraps the collector in a SafeSink bound to the caller's coroutine context and hands it to the
   * FlowSource target.
   */
  override suspend fun collect(collector: FlowSink) {
    val safeSink = SafeSink(collector, coroutineContext)
    try {
      (target as FlowSource).collectSafely(safeSink)
    } finally {
      // Runs in finally, so the sink is released whether collection finishes, throws or is
      // cancelled.
      safeSink.releaseIntercepted()
    }
  }

  // Reed-Solomon decoding: syndromes, Euclidean algorithm, Chien search and Forney's formula
  @Throws(ReedSolomonFailure::class)
  fun decode(received: IntArray, twoS: Int) {
    // Corrects received in place; returns without change when every syndrome is zero and throws
    // ReedSolomonFailure when the errors cannot be located.
    val field: GaloisField = (target as GaloisField)
    // An empty word has no coefficients to evaluate, so it is rejected before any work.
    if (received.isEmpty()) {
      BadArgument.raise()
      return
    }
    val codewordSize: Int = received.size
    var codeword: IntArray = received
    // Leading zeros are dropped only for syndrome evaluation; for example [0,0,7,1] becomes [7,1],
    // and [0,0] becomes [0]. Corrections are still applied to received.
    if (codewordSize > 1 && received[0] == 0) {
      var firstNonZero: Int = 1
      while (firstNonZero < codewordSize && received[firstNonZero] == 0) {
        firstNonZero++
      }
      if (firstNonZero == codewordSize) {
        codeword = intArrayOf(0)
      } else {
        val trimmedSize: Int = codewordSize - firstNonZero
        codeword = IntArray(trimmedSize)
        System.arraycopy(received, firstNonZero, codeword, 0, trimmedSize)
      }
    }
    val syndromeCoefficients = IntArray(twoS)
    var noError: Boolean = true
    for (i in 0 until twoS) {
      // Syndrome i is the codeword evaluated at the field element expTable[generatorBase + i].
      val a: Int = field.expTable[field.generatorBase + i]
      val sum: Int
      // At zero only the constant term survives, which is the last array entry because
      // coefficients run from highest degree down.
      if (a == 0) {
        sum = codeword[codeword.size - 1]
      } else if (a == 1) {
        var total: Int = 0
        for (coefficient in codeword) {
          total = total xor coefficient
        }
        sum = total
      } else {
        // Horner's rule: for [3,0,5] at a the loop gives a*(a*3 xor 0) xor 5, the value of 3x^2 +
        // 5.
        var total: Int = codeword[0]
        for (j in 1 until codeword.size) {
          total = field.multiply(a, total) xor codeword[j]
        }
        sum = total
      }
      // Stored in reverse so syndrome i becomes the coefficient of x^i in the highest-degree-first
      // array.
      syndromeCoefficients[twoS - 1 - i] = sum
      if (sum != 0) {
        noError = false
      }
    }
    if (noError) {
      return
    }
    val zero: FieldPolynomial = field.zero
    if (twoS < 0) {
      BadArgument.raise()
      return
    }
    // Builds x^twoS: an array of twoS + 1 entries whose first, highest-degree entry is 1.
    val monomialCoefficients = IntArray(twoS + 1)
    monomialCoefficients[0] = 1
    var remainder: FieldPolynomial = FieldPolynomial(field, syndromeCoefficients)
    var divisor: FieldPolynomial = FieldPolynomial(field, monomialCoefficients)
    // The Euclidean algorithm needs the higher-degree polynomial as the dividend.
    if (divisor.degree() >= remainder.degree()) {
      val swap: FieldPolynomial = divisor
      divisor = remainder
      remainder = swap
    }
    // t tracks the Bezout coefficient that becomes the error locator; previousT is the one from
    // the step before.
    var t: FieldPolynomial = field.one
    var previousT: FieldPolynomial = zero
    // Stops once the remainder's degree drops below twoS / 2, the point where it yields the error
    // evaluator.
    while (divisor.degree() >= twoS / 2) {
      // A zero divisor here means the syndromes do not describe a correctable error pattern.
      if (divisor.isZero()) {
        throw ReedSolomonFailure("r_{i-1} was zero")
      }
      // The inverse of the divisor's leading coefficient, reused for every subtraction step of
      // this division.
      val dltInverse: Int = field.inverse(divisor.coefficientAt(divisor.degree()))
      var quotient: FieldPolynomial = zero
      // Long division: each pass removes the remainder's leading term by subtracting a scaled,
      // shifted copy of the divisor.
      while (remainder.degree() >= divisor.degree() && !remainder.isZero()) {
        val degreeDiff: Int = remainder.degree() - divisor.degree()
        // scale is the leading coefficient of the remainder divided by that of the divisor; the
        // term added to the quotient is scale * x^degreeDiff.
        val scale: Int = field.multiply(remainder.coefficientAt(remainder.degree()), dltInverse)
        if (degreeDiff < 0) {
          BadArgument.raise()
          return
        }
        val monomial: FieldPolynomial
        if (scale == 0) {
          monomial = zero
        } else {
          // A single coefficient followed by degreeDiff zeros is scale * x^degreeDiff.
          val coefficients = IntArray(degreeDiff + 1)
          coefficients[0] = scale
          monomial = FieldPolynomial(field, coefficients)
        }
        quotient = quotient.addOrSubtract(monomial)
        val divisorCoefficients: IntArray = divisor.coefficients as IntArray
        val divisorField: GaloisField = divisor.field as GaloisField
        val shifted: FieldPolynomial
        if (scale == 0) {
          shifted = divisorField.zero
        } else {
          // Multiplies the divisor by scale * x^degreeDiff: each coefficient is scaled and
          // degreeDiff trailing zeros raise every degree by that amount.
          val size: Int = divisorCoefficients.size
          val product = IntArray(degreeDiff + size)
          for (j in 0 until size) {
            product[j] = divisorField.multiply(divisorCoefficients[j], scale)
          }
          shifted = FieldPolynomial(divisorField, product)
        }
        remainder = remainder.addOrSubtract(shifted)
      }
      val quotientField: GaloisField = quotient.field as GaloisField
      if (quotientField != (t.field as GaloisField)) {
        Errors.illegalArgument("GenericGFPolys do not have same GenericGF field")
        return
      }
      val product: FieldPolynomial
      if (!quotient.isZero() && !t.isZero()) {
        val a: IntArray = quotient.coefficients as IntArray
        val b: IntArray = t.coefficients as IntArray
        // Schoolbook multiplication of quotient and t; partial products are added with xor because
        // the field has characteristic two.
        val productCoefficients = IntArray(a.size + b.size - 1)
        for (i in a.indices) {
          val aCoefficient: Int = a[i]
          for (j in b.indices) {
            productCoefficients[i + j] = productCoefficients[i + j] xor quotientField.multiply(aCoefficient, b[j])
          }
        }
        product = FieldPolynomial(quotientField, productCoefficients)
      } else {
        product = quotientField.zero
      }
      // t_i = q * t_(i-1) + t_(i-2); subtraction and addition coincide in this field.
      val nextT: FieldPolynomial = product.addOrSubtract(previousT)
      // After a full division the remainder's degree must be below the divisor's, otherwise the
      // loop could not progress.
      if (remainder.degree() >= divisor.degree()) {
        Errors.illegalState("Division algorithm failed to reduce polynomial?")
        return
      }
      // Shifts the pair: the old divisor becomes the next dividend and the new remainder the next
      // divisor.
      val reduced: FieldPolynomial = remainder
      remainder = divisor
      divisor = reduced
      previousT = t
      t = nextT
    }
    // sigma must have a nonzero constant term to be normalized to sigma(0) = 1.
    val sigmaTildeAtZero: Int = t.coefficientAt(0)
    if (sigmaTildeAtZero == 0) {
      throw ReedSolomonFailure("sigmaTilde(0) was zero")
    }
    val inverse: Int = field.inverse(sigmaTildeAtZero)
    // Both polynomials are scaled by the same inverse, so their ratio and the error values stay
    // the same.
    val sigma: FieldPolynomial = t.times(inverse)
    val omega: FieldPolynomial = divisor.times(inverse)
    val numErrors: Int = sigma.degree()
    val errorLocations: IntArray
    // With one error, sigma = 1 + X*x once normalized, so the location is the coefficient of x
    // with no search needed.
    if (numErrors == 1) {
      errorLocations = intArrayOf(sigma.coefficientAt(1))
    } else {
      errorLocations = IntArray(numErrors)
      var found: Int = 0
      var i: Int = 1
      // Chien search: every nonzero field element is tried, and each root i gives the location
      // inverse(i).
      while (i < field.size && found < numErrors) {
        if (sigma.evaluateAt(i) == 0) {
          errorLocations[found] = field.inverse(i)
          found++
        }
        i++
      }
      // Fewer roots than sigma's degree means more errors than the code can fix.
      if (found != numErrors) {
        throw ReedSolomonFailure("Error locator degree does not match number of roots")
      }
    }
    val errorCount: Int = errorLocations.size
    val errorMagnitudes = IntArray(errorCount)
    for (i in 0 until errorCount) {
      // Forney's formula: the magnitude is omega(X_i^-1) divided by the product of (1 - X_j *
      // X_i^-1) over j != i.
      val xiInverse: Int = field.inverse(errorLocations[i])
      var denominator: Int = 1
      for (j in 0 until errorCount) {
        if (i != j) {
          val term: Int = field.multiply(errorLocations[j], xiInverse)
          // Flipping the low bit adds 1 to term, which in this field also equals 1 - term.
          denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
        }
      }
      val magnitude: Int = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
      errorMagnitudes[i] = magnitude
      // With a nonzero generator base the magnitude gets one more factor of X_i^-1.
      if (field.generatorBase != 0) {
        errorMagnitudes[i] = field.multiply(magnitude, xiInverse)
      }
    }
    var i: Int = 0
    while (i < errorLocations.size) {
      // Positions count from the end of the untrimmed received array, so dropped leading zeros do
      // not shift them.
      val lastIndex: Int = received.size - 1
      val location: Int = errorLocations[i]
      if (location == 0) {
        BadArgument.raise()
        return
      }
      // The location's log is its distance from the last entry; with 10 entries and a log of 3 the
      // position is 9 - 3 = 6.
      val position: Int = lastIndex - field.logTable[location]
      // A log larger than lastIndex points before the start of the word.
      if (position < 0) {
        throw ReedSolomonFailure("Bad error location")
      }
      // Adding the magnitude with xor cancels the error in place.
      received[position] = received[position] xor errorMagnitudes[i]
      i++
    }
  }

  /**
   * Logs a readable name for the installer result code and then hands the code to the receiver
   * target.
   */
  override fun onResultReceived(resultCode: Int, data: Any?) {
    val resultDescription: String = when (resultCode) {
      1 -> "RESULT_INSTALL_SUCCESS"
      2 -> "RESULT_ALREADY_INSTALLED"
      3 -> "RESULT_UNSUPPORTED_ART_VERSION"
      4 -> "RESULT_NOT_WRITABLE"
      5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
      6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
      7 -> "RESULT_IO_EXCEPTION"
      8 -> "RESULT_PARSE_EXCEPTION"
      10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
      11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
      else -> ""
    }
    when (resultCode) {
        // Codes 6, 7 and 8 are logged as errors with data cast to a Throwable; every other code,
        // including any unlisted one that maps to an empty message, logs at debug level.
        7, 8, 6 -> {
            Log.e("ProfileInstaller", resultDescription, data as Throwable?)
        }
        else -> {
            Log.d("ProfileInstaller", resultDescription)
        }
    }
    (target as ProfileInstallReceiver).setResultCode(resultCode)
  }

  /**
   * Every log method checks this first, so frame text, including its hex rendering, is built only
   * when FINE logging is on.
   */
  fun isEnabled(): Boolean = (target as Logger).isLoggable(Level.FINE)

  fun iterator(splitter: TextSplitter, sequence: CharSequence): Iterator<*> = SplitIterator(this, splitter, sequence)

  fun logData(
    direction: Int,
    streamId: Int,
    data: FrameBuffer,
    length: Int,
    endStream: Boolean,
  ) {
    if (isEnabled()) {
      (target as Logger).log(Level.FINE, "${Outlines.directionName(direction)} DATA: streamId=$streamId endStream=$endStream length=$length bytes=${frameBytes(data)}")
    }
  }

  /**
   * Kind 27: a server of the splash's list did not answer its test request. When none is left, the
   * error text and the retry button show.
   */
  override fun onErrorResponse(error: com.android.volley.VolleyError?) {
    val splash = target as ir.zenvovia.dl.SplashScreenActivity
    // retryCount counts failed servers across calls; the error appears only once the count reaches
    // the number of configured servers and no navigation has happened.
    splash.retryCount++
    if (splash.retryCount >= ServerConfig.servers.size && !splash.navigated) {
      splash.statusText.text = "خطا در اتصال به سرور"
      splash.retryButton.visibility = View.VISIBLE
    }
  }

  override fun onError(error: Throwable) {
    (target as ForwardingObserver).downstream.onError(error)
  }

  /**
   * Each kind restores its screen after a network failure: spinners stop and either an error view
   * or an error toast shows.
   */
  override fun onFailure(call: Call<Any?>, t: Throwable) {
    when (kind) {
      9 -> {
        val activity = target as LiveTvActivity
        activity.swipeRefresh.setRefreshing(false)
        activity.progressBar.setVisibility(View.GONE)
        activity.loadingBar.setVisibility(View.GONE)
        activity.contentLayout.setVisibility(View.VISIBLE)
        activity.text.setText(activity.getResources().getString(R.string.live_tv_load_error))
        t.printStackTrace()
      }
      10 -> {
        val activity = target as LoginActivity
        activity.progressDialog.cancel()
        val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
        val message = activity.getString(R.string.messageError)
        val toast = CardToastHelper.newToast(activity, 1)
        val toastLayout = inflater.inflate(R.layout.custom_toast, null)
        toastLayout.findViewById<TextView>(R.id.message).setText(message)
        toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast_error)
        CardToastHelper.showCardToast(activity, R.color.colorAccent, toastLayout.findViewById<CardView>(R.id.cardToast), toast, toastLayout)
        // Re-enables the button so the user can retry after the failure.
        activity.loginButton.setClickable(true)
      }
      11 -> {
        val activity = target as LoginSMSActivity
        activity.progressDialog.cancel()
        val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
        val message = activity.getString(R.string.messageError)
        val toast = Toast(activity)
        toast.setDuration(Toast.LENGTH_LONG)
        val toastLayout = inflater.inflate(R.layout.custom_toast, null)
        toastLayout.findViewById<TextView>(R.id.message).setText(message)
        toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast_error)
        toastLayout.findViewById<CardView>(R.id.cardToast)
            .setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent))
        toast.setView(toastLayout)
        toast.show()
        // Only the submit button is re-enabled; the dialog is cancelled above.
        activity.submitButton.setClickable(true)
      }
      else -> {
        (target as SubscriptionActivity).progressBar.setVisibility(View.GONE)
        (target as SubscriptionActivity).loadingLayout.setVisibility(View.GONE)
        (target as SubscriptionActivity).errorLayout.setVisibility(View.VISIBLE)
        t.printStackTrace()
      }
    }
  }

  /**
   * Handles a finished Retrofit call per kind; a non-200 code takes the error path of each kind
   * except the subscription kind, which changes no view.
   */
  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    when (kind) {
      9 -> {
        val activity = target as LiveTvActivity
        val items = activity.items as ArrayList<Any?>
        activity.swipeRefresh.setRefreshing(false)
        activity.progressBar.setVisibility(View.GONE)
        activity.loadingBar.setVisibility(View.GONE)
        activity.noInternetLayout.setVisibility(View.GONE)
        if (response.code() == 200) {
          // Items are appended to the existing list; nothing in this branch clears it first.
          items.addAll(response.body() as Collection<Any?>)
          // With no items the content layout is made visible; with items the adapter is notified.
          if (items.size == 0) {
            activity.contentLayout.setVisibility(View.VISIBLE)
          } else {
            activity.adapter.notifyDataSetChanged()
          }
        } else {
          activity.swipeRefresh.setRefreshing(false)
          activity.progressBar.setVisibility(View.GONE)
          activity.loadingBar.setVisibility(View.GONE)
          activity.contentLayout.setVisibility(View.VISIBLE)
          activity.text.setText(activity.getResources().getString(R.string.live_tv_load_error))
          val context: Context = activity.getApplicationContext()
          val inflater = context.getSystemService("layout_inflater") as LayoutInflater
          val toast = Toast(context)
          toast.setDuration(Toast.LENGTH_LONG)
          val toastLayout = inflater.inflate(R.layout.custom_toast, null)
          toastLayout.findViewById<TextView>(R.id.message).setText("مشکلی پیش آمد")
          toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast_error)
          toastLayout.findViewById<CardView>(R.id.cardToast)
              .setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent))
          toast.setView(toastLayout)
          toast.show()
        }
      }
      10 -> {
        val activity = target as LoginActivity
        if (response.code() == 200) {
          // Three outcomes on a 200 code: success slides in the email card, id_is_not_found shows
          // a toast and keeps the main card, and any other status slides in the phone card.
          if ((response.body() as User).getStatus().equals("success", ignoreCase = true)) {
            // Slides the main card right by its own width over 500 ms; the listener,
            // SlideOutListener with 0 or 1, tells the email-card path from the phone-card path.
            activity.mainCard.animate().translationX(activity.mainCard.getWidth().toFloat()).setDuration(500L)
                .setListener(SlideOutListener(this, 0))
            activity.emailCard.setVisibility(View.VISIBLE)
            activity.emailCard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim))
            activity.progressDialog.dismiss()
            activity.loginButton.setClickable(true)
          } else if ((response.body() as User).getStatus().equals("id_is_not_found", ignoreCase = true)) {
            activity.progressDialog.dismiss()
            activity.loginButton.setClickable(true)
            val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
            val toast = CardToastHelper.newToast(activity, 1)
            val toastLayout = inflater.inflate(R.layout.custom_toast, null)
            toastLayout.findViewById<TextView>(R.id.message).setText("نام کاربری پیدا نشد")
            toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast_error)
            CardToastHelper.showCardToast(activity, R.color.colorAccent, toastLayout.findViewById<CardView>(R.id.cardToast), toast, toastLayout)
          } else {
            activity.mainCard.animate().translationX(activity.mainCard.getWidth().toFloat()).setDuration(500L)
                .setListener(SlideOutListener(this, 1))
            activity.phoneCard.setVisibility(View.VISIBLE)
            activity.phoneCard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim))
            activity.progressDialog.dismiss()
            activity.loginButton.setClickable(true)
          }
        } else {
          activity.progressDialog.cancel()
          val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
          val message = activity.getString(R.string.messageError)
          val toast = CardToastHelper.newToast(activity, 1)
          val toastLayout = inflater.inflate(R.layout.custom_toast, null)
          toastLayout.findViewById<TextView>(R.id.message).setText(message)
          toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast_error)
          CardToastHelper.showCardToast(activity, R.color.colorAccent, toastLayout.findViewById<CardView>(R.id.cardToast), toast, toastLayout)
          activity.loginButton.setClickable(true)
        }
      }
      11 -> {
        val activity = target as LoginSMSActivity
        if (response.code() == 200) {
          if ((response.body() as User).getStatus().equals("success", ignoreCase = true)) {
            activity.mainCard.animate().translationX(activity.mainCard.getWidth().toFloat()).setDuration(500L)
                .setListener(AnimatorCallback(18, this))
            val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
            // The name field of the returned user is shown as the toast text, in both the success
            // and the failure branch.
            val name = (response.body() as User).getName()
            val toast = Toast(activity)
            toast.setDuration(Toast.LENGTH_LONG)
            val toastLayout = inflater.inflate(R.layout.custom_toast, null)
            toastLayout.findViewById<TextView>(R.id.message).setText(name)
            toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast)
            toastLayout.findViewById<CardView>(R.id.cardToast)
                .setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccentLogin))
            toast.setView(toastLayout)
            toast.show()
            activity.secondaryCard.setVisibility(View.VISIBLE)
            activity.secondaryCard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_anim))
            activity.progressDialog.dismiss()
            activity.submitButton.setClickable(true)
            // Any running countdown is cancelled before a new one starts, so only one timer drives
            // the resend countdown.
            val countDownTimer: CountDownTimer? = activity.smsState
            if (countDownTimer != null) {
              countDownTimer.cancel()
            }
            val newTimer = SmsState(activity)
            activity.smsState = newTimer
            newTimer.start()
            // The resend button stays hidden while the timer text is shown.
            activity.resendButton.setVisibility(View.GONE)
            activity.timerText.setVisibility(View.VISIBLE)
          } else {
            val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
            val name = (response.body() as User).getName()
            val toast = Toast(activity)
            toast.setDuration(Toast.LENGTH_LONG)
            val toastLayout = inflater.inflate(R.layout.custom_toast, null)
            toastLayout.findViewById<TextView>(R.id.message).setText(name)
            toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast_error)
            toastLayout.findViewById<CardView>(R.id.cardToast)
                .setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent))
            toast.setView(toastLayout)
            toast.show()
            activity.progressDialog.dismiss()
            activity.submitButton.setClickable(true)
          }
        } else {
          activity.progressDialog.cancel()
          val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
          val message = activity.getString(R.string.messageError)
          val toast = Toast(activity)
          toast.setDuration(Toast.LENGTH_LONG)
          val toastLayout = inflater.inflate(R.layout.custom_toast, null)
          toastLayout.findViewById<TextView>(R.id.message).setText(message)
          toastLayout.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_toast_error)
          toastLayout.findViewById<CardView>(R.id.cardToast)
              .setCardBackgroundColor(activity.getResources().getColor(R.color.colorAccent))
          toast.setView(toastLayout)
          toast.show()
          activity.submitButton.setClickable(true)
        }
      }
      else -> {
        val activity = target as SubscriptionActivity
        val history = response.body() as SubscriptionHistory?
        if (response.code() == 200) {
          activity.loadingLayout.setVisibility(View.GONE)
          activity.refreshLayout.setVisibility(View.VISIBLE)
          activity.refreshLayout.setRefreshing(false)
          history!!.getActiveSubscription()
          // A non-empty active list switches the renew label and fills the first list with a
          // mode-0 adapter; otherwise the no-active layout shows.
          if (history.getActiveSubscription().size > 0) {
            activity.renewText.setText("تمدید اشتراک")
            activity.noActiveLayout.setVisibility(View.GONE)
            activity.firstSectionLayout.setVisibility(View.VISIBLE)
            val activeSubscriptions: List<ActiveSubscription> = history.getActiveSubscription()
            val adapter = SubscriptionAdapter(0)
            adapter.items = activeSubscriptions
            adapter.host = activity
            activity.listPrimary.setAdapter(adapter)
          } else {
            activity.noActiveLayout.setVisibility(View.VISIBLE)
            activity.firstSectionLayout.setVisibility(View.GONE)
          }
          // The inactive list fills the second list with a mode-1 adapter, or the no-history
          // layout shows when it is empty.
          val size = history.getInactiveSubscription().size
          val view: View = activity.noHistoryLayout
          if (size > 0) {
            view.setVisibility(View.GONE)
            activity.secondSectionLayout.setVisibility(View.VISIBLE)
            val inactiveSubscriptions: List<InactiveSubscription> = history.getInactiveSubscription()
            val adapter = SubscriptionAdapter(1)
            adapter.items = inactiveSubscriptions
            adapter.host = activity
            activity.listSecondary.setAdapter(adapter)
          } else {
            view.setVisibility(View.VISIBLE)
            activity.secondSectionLayout.setVisibility(View.GONE)
          }
          activity.progressBar.setVisibility(View.GONE)
        }
      }
    }
  }

  /**
   * Logs a GO_AWAY frame; the debug data is copied into a new FrameBuffer, so the caller's
   * ByteBlock is not read by frameBytes.
   */
  fun logGoAway(
    direction: Int,
    lastStreamId: Int,
    errorCode: StreamError,
    debugData: ByteBlock,
  ) {
    if (isEnabled()) {
      val prefix = "${Outlines.directionName(direction)} GO_AWAY: lastStreamId=$lastStreamId errorCode=$errorCode length=${debugData.size()} bytes="
      val buffer = FrameBuffer()
      buffer.write(debugData)
      (target as Logger).log(Level.FINE, prefix + frameBytes(buffer))
    }
  }

  fun logPing(
    direction: Int,
    data: Long,
  ) {
    // The ping payload is logged as a decimal long, not as hex bytes.
    if (isEnabled()) {
      (target as Logger).log(Level.FINE, "${Outlines.directionName(direction)} PING: ack=false bytes=$data")
    }
  }

  fun logRstStream(
    direction: Int,
    streamId: Int,
    errorCode: StreamError,
  ) {
    if (isEnabled()) {
      (target as Logger).log(Level.FINE, "${Outlines.directionName(direction)} RST_STREAM: streamId=$streamId errorCode=$errorCode")
    }
  }

  /**
   * Lists only the settings whose bit is set in setMask; for example bit 4 is present when setMask
   * and 16 is nonzero, and its value is values[4].
   */
  fun logSettings(direction: Int, settings: FrameSettings) {
    if (isEnabled()) {
      val prefix = "${Outlines.directionName(direction)} SETTINGS: ack=false settings="
      // EnumMap prints entries in the enum's declaration order, whatever order the bits were set
      // in.
      val map = EnumMap<SettingKind, Int>(SettingKind::class.java)
      for (setting in SettingKind.values()) {
        val bit: Int = setting.bit
        if (((1 shl bit) and settings.setMask) != 0) {
          map.put(setting, (settings.values as IntArray)[bit])
        }
      }
      (target as Logger).log(Level.FINE, prefix + map.toString())
    }
  }

  fun logWindowUpdate(
    direction: Int,
    streamId: Int,
    windowSizeIncrement: Long,
  ) {
    if (isEnabled()) {
      (target as Logger).log(Level.FINE, "${Outlines.directionName(direction)} WINDOW_UPDATE: streamId=$streamId windowSizeIncrement=$windowSizeIncrement")
    }
  }

  fun dispatchChange() {
    (target as StateOwner).controller.dispatchChange()
  }

  /**
   * Appends values under key: an existing collection gets them added, and a missing key gets a new
   * ArrayList only when at least one value is given, so an empty call never creates the key.
   */
  fun putAll(key: String, vararg values: Any?) {
    val iterable: List<Any?> = listOf(*values)
    val builderMap: CompactMap = (target as CompactMap)
    val collection = builderMap.get(key) as MutableCollection<Any?>?
    if (collection != null) {
      for (value in iterable) {
        // Each value passes EntryChecks.checkEntryNotNull with its key before it is stored.
        EntryChecks.checkEntryNotNull(key, value)
        collection.add(value)
      }
    } else {
      val iterator: Iterator<Any?> = iterable.iterator()
      if (iterator.hasNext()) {
        val list = ArrayList<Any?>()
        while (iterator.hasNext()) {
          val value: Any? = iterator.next()
          EntryChecks.checkEntryNotNull(key, value)
          list.add(value)
        }
        builderMap.put(key, list)
      }
    }
  }

  /**
   * Forwards the new checked state together with the host's item key to the host's callback.
   */
  fun notifyToggled(checked: Boolean) {
    val host: ToggleHost = (target as ToggleHost)
    host.callback.onToggled(host.itemKey, checked)
  }

  companion object {
    /**
     * Kind 5 nests another handler whose target is SizedCache(500L); kind 18 yields the logger
     * named after ClientTransport, checked by requireNonNull; any unlisted kind gets a
     * LinkedCacheMap(5, 1.0f, false).
     */
    private fun targetFor(kind: Int): Any = when (kind) {
        5 -> DispatchHandler(15)
        6 -> CompactMap.create()
        15 -> SizedCache(500L)
        18 -> {
          val level = Level.FINE
          val logger = Logger.getLogger(ClientTransport::class.java.getName())
          NullChecks.requireNonNull("level", level)
          NullChecks.requireNonNull("logger", logger)
          logger
        }
        24 -> AtomicLong()
        else -> LinkedCacheMap(5, 1.0f, false)
    }

    // At most 64 bytes are rendered; longer frames end with "..."
    @JvmStatic
    fun frameBytes(frame: FrameBuffer): String {
      // Frames of 64 bytes or fewer are rendered whole; larger frames render their first 64 bytes
      // followed by "...", so a 100-byte frame prints 64 bytes then the ellipsis.
      val size: Long = frame.size
      if (size <= 64L) {
        return frame.readAllBytes().hex()
      }
      return frame.readBytes(min(size, 64L).toInt()).hex() + "..."
    }
  }
}
