// Stand-in for datatransport's Uploader, whose event store the served runtime keeps private.
package scheduling

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

class TaskScheduler(val eventStore: EventStore)
