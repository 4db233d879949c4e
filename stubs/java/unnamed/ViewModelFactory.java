// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

public interface ViewModelFactory {
    BaseViewModel create(Class modelClass);

    BaseViewModel create(Class modelClass, ModelExtras extras);
}
