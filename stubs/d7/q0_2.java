// Stand-in for an internal type of Firestore's network layer, which is not served,
// with no members: app.listeners.FriendsFilesLoader only passes it on.
package d7;

public final class q0_2 {
}
