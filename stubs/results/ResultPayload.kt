// Stand-in for the result an SDK callback (DelegatingCallback kind 6) completes its task with.
package results

class ResultPayload
