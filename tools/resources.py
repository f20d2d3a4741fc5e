#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt: resources.py <project root> <app target dir>.

- Pins the resource ids that the code holds as numbers (the classes in NUMBERED) through a
  generated values/public.xml (with values/ids.xml defining the ids), for each named resource that the app or a library defines, so that
  the ids aapt gives agree with those numbers.
- Writes R.java for the manifest's package, for each package in PACKAGES and for each library with
  resources (androidx.recyclerview keeps the R of src/main/java) to <target>/generated-sources/r.
- Writes <target>/resources.ap_ (the binary resources and manifest), merges the assets, and writes
  the com/android/tools/test_config.properties that Robolectric reads from the test class path.
"""
import collections, os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the code imports besides the manifest's
PACKAGES = ['com.fendevik.support.core_ui', 'com.fendevik.support.classified_ads', 'res', 'com.fendevik.adcore', 'com.facebook']
# classes that hold resource ids as numbers; the type byte of an id (0x7fTT....) names its type
NUMBERED = ['app/res/ViewIds.java', 'app/resources/ViewIds.java', 'app/ads/manager/IdRes.java',
            'com/fendevik/support/core_ui/IdRes.java', 'com/fendevik/support/core_ui/ViewIds.java',
            'com/fendevik/support/core_ui/DrawableRes2.java', 'ads/config/StringResources.java',
            'app/res/StringIds.java', 'app/ads/manager/StringRes.java', 'app/res/DrawableIds.java',
            'app/resources/DrawableIds.java', 'androidx/recyclerview/R.java',
            'com/google/android/libraries/mediaframework/R.java']
TYPES = {0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x0a: 'id',
         0x0d: 'layout', 0x12: 'string', 0x13: 'style'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
              'style': 'style', 'attr': 'attr', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction'}


def defined(res_dirs):
    """R field name -> resource name, per type, of every resource in res_dirs."""
    names = collections.defaultdict(dict)
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for f in os.listdir(os.path.join(res, folder)):
                if kind != 'values':
                    name = f.split('.')[0]
                    names[kind][name] = name
                    continue
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for tag, attrs in re.findall(r'<([a-z-]+)((?:\s+[a-z:]+="[^"]*")+)\s*/?>', text):
                    a = dict(re.findall(r'([a-z:]+)="([^"]*)"', attrs))
                    kind_of = a.get('type') if tag == 'item' else VALUE_TAGS.get(tag)
                    name = a.get('name', '')
                    if kind_of and name and not name.startswith('android:'):
                        names[kind_of][name.replace('.', '_')] = name
                for name in re.findall(r'@\+id/([A-Za-z0-9_]+)', text):
                    names['id'][name] = name
            if kind != 'values':
                for f in os.listdir(os.path.join(res, folder)):
                    if f.endswith('.xml'):
                        text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                        for name in re.findall(r'@\+id/([A-Za-z0-9_]+)', text):
                            names['id'][name] = name
    return names


def numbered(java):
    """(type, R field name) -> number, from the classes in NUMBERED."""
    pins = {}
    for path in NUMBERED:
        text = open(os.path.join(java, path), encoding='utf-8').read()
        text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
        text = re.sub(r'//.*', '', text)
        for name, value in re.findall(r'\b([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*[;,]', text):
            value = int(value, 0)
            if value >> 24 == 0x7f:
                pins[(TYPES[(value >> 16) & 0xff], name)] = value
    return pins


def main(root, target):
    app_res = os.path.join(root, 'src/main/res')
    libraries = [line.split() for line in open(os.path.join(root, 'libs/target/aar/libraries.txt'))]
    res_dirs = ([app_res] if os.path.isdir(app_res) else []) + [res for _, res in libraries]
    names = defined(res_dirs)
    public = os.path.join(target, 'public-res')
    shutil.rmtree(public, ignore_errors=True)
    os.makedirs(os.path.join(public, 'values'))
    lines, ids = [], []
    for (kind, field), value in sorted(numbered(os.path.join(root, 'src/main/java')).items(), key=lambda p: p[1]):
        name = names[kind].get(field, field if kind == 'id' else None)
        if name and kind != 'attr':
            lines.append(f'  <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
            if kind == 'id':
                ids.append(f'  <item type="id" name="{name}"/>\n')
    with open(os.path.join(public, 'values/public.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(lines) + '</resources>\n')
    with open(os.path.join(public, 'values/ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(ids) + '</resources>\n')

    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for source in [os.path.join(root, 'src/main/assets')] + [os.path.join(os.path.dirname(res), 'assets')
                                                           for _, res in libraries]:
        if os.path.isdir(source):
            shutil.copytree(source, assets, dirs_exist_ok=True)

    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = PACKAGES + [p for p, _ in libraries if p != 'androidx.recyclerview']
    command = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
               '-I', FRAMEWORK, '-A', assets, '-F', os.path.join(target, 'resources.ap_'),
               '--auto-add-overlay', '--extra-packages', ':'.join(packages)]
    for res in [public] + res_dirs:
        command += ['-S', res]
    subprocess.run(command, check=True)
    # tools/unpack_aars.py leaves out the framework attrs newer than API 29 (android:lStar); the
    # libraries read their styleable index, which points at the app attr of the same name
    for folder, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read()
            patched = re.sub(r'(public static final int (\w+)_lStar\s*=\s*(\d+);)',
                             r'\1 public static final int \2_android_lStar = \3;', text)
            if patched != text:
                open(path, 'w', encoding='utf-8').write(patched)

    config = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={os.path.join(target, "resources.ap_")}\n'
                f'android_merged_assets={assets}\n'
                f'android_merged_manifest={os.path.join(root, "src/main/AndroidManifest.xml")}\n'
                f'android_custom_package=com.fendevik.quarafen\n')


main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))
