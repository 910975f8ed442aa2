package applock.applocker.lockapp.password.locker.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NotificationAdapter
import app.lock.listeners.ForwardingCallback
import app.lock.listeners.NotificationLaunchHandler
import applock.applocker.lockapp.password.locker.R
import viewmodels.NotificationLockViewModel

/** Notifications hidden from locked apps; tapping one opens its app. */
class NotificationLockActivity : AppCompatActivity() {
    lateinit var adapter: NotificationAdapter
    lateinit var viewModel: NotificationLockViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_lock)
        viewModel = ViewModelProvider(this)[NotificationLockViewModel::class.java]
        adapter = NotificationAdapter(ArrayList(), this, NotificationLaunchHandler(this))
        findViewById<RecyclerView>(R.id.rvNotifications).adapter = adapter
        viewModel.notifications.observe(this, ForwardingCallback(this, 0))
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
