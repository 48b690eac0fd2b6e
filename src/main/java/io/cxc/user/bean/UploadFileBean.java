package io.cxc.user.bean;

import java.util.List;

/**
 * Answer of an upload: the stored paths of the files.
 */
public class UploadFileBean extends ResultBean<Datas<List<String>>> {
}
