/*
 * Posts a JSON body over HTTP and hands the parsed JSON reply back on the main thread. requestJson
 * puts one request in a fresh list and runs doPostJson on a new single-thread executor. It then
 * posts the parsed result through the shared main-looper handler. doPostJson writes the body and
 * reads the reply only on status 200; any other status gives an empty string.
 */
package com.hikvision.open.app.http

import android.os.Handler
import android.os.Looper
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class GoRequest {

    interface ResultListener<A> {
        fun onResult(any: A)
    }

    companion object {

        private val mHandler = Handler(Looper.getMainLooper())

        private fun doPostJson(jsonParam: JSONObject = JSONObject(), urls: String = ""): String {
            val url = URL(urls)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.setDoOutput(true)
            urlConnection.setDoInput(true)
            urlConnection.setUseCaches(false)
            urlConnection.setRequestMethod("POST")
            urlConnection.addRequestProperty("Connection", "Keep-Alive")
            urlConnection.addRequestProperty("Charset", "UTF-8")
            val body = jsonParam.toString().toByteArray()
            // The length is the byte count of the UTF-8 body, not the character count, so two
            // Chinese characters count as six bytes.
            urlConnection.addRequestProperty("Content-Length", body.size.toString())
            urlConnection.addRequestProperty("Content-Type", "application/json; charset=UTF-8")
            urlConnection.addRequestProperty("accept", "application/json")
            urlConnection.connect()
            val ds = DataOutputStream(urlConnection.outputStream)
            ds.write(body)
            ds.flush()
            ds.close()
            // The reply bytes are collected whole before decoding, so a multi-byte character split
            // across a 1024-byte boundary stays intact.
            val resultBuild = StringBuffer()
            // A status other than 200 leaves the buffer empty, and requestJson turns that empty
            // string into an empty JSONObject.
            if (200 == urlConnection.responseCode) {
                val `is` = urlConnection.inputStream
                var read = ByteArray(1024)
                val bytes = ByteArrayOutputStream()
                var len = `is`.read(read)
                while (len != -1) {
                    bytes.write(read, 0, len)
                    len = `is`.read(read)
                }
                resultBuild.append(String(bytes.toByteArray()))
                `is`.close()
            }
            return resultBuild.toString()
        }

        /**
         * The listener always runs on the main thread. A network failure or non-JSON reply reaches
         * it as an empty JSONObject.
         */
        fun requestJson(
            jsonParam: JSONObject = JSONObject(),
            urls: String = "",
            listener: ResultListener<JSONObject>
        ) {
            val myRequestList: CopyOnWriteArrayList<MyRequest> = CopyOnWriteArrayList<MyRequest>()
            myRequestList.add(MyRequest(urls, jsonParam))
            // Each call builds its own executor, so two calls run side by side and their listeners
            // may fire in either order.
            val single = Executors.newSingleThreadExecutor()
            single.execute {
                val myRequest = myRequestList[0]
                val jsonObject = myRequest.jsonObject
                // Exceptions from opening, writing or reading, such as a malformed URL, become an
                // empty string here.
                val resultJson = try { doPostJson(jsonObject, urls) } catch (e: Exception) { "" }
                mHandler.post {
                    listener.onResult(try { JSONObject(resultJson) } catch (e: JSONException) { JSONObject() })
                }
                // The entry is removed once the result is queued for the main thread, not after
                // the listener has run.
                myRequestList.removeAt(0)
            }
        }
    }
}
